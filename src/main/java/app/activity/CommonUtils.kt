/*
 * Groups static helpers in a companion object: tracking and finding the foreground Android
 * activity, building and inspecting Kotlin function types through the reflection runtime's
 * descriptor API, reading and writing Ktor HTTP headers, and small numeric, string and collection
 * utilities. Activity tracking shares one piece of state, currentActivity, which
 * setCurrentActivity writes and getCurrentActivity and getTopActivity read; getTopActivity reads
 * ActivityThread by reflection only when nothing has been set. The function-type helpers rely on
 * the argument layout createFunctionType builds (context receivers, optional receiver, parameters,
 * return type) and on the annotations it attaches, which getContextReceiverCount,
 * getValueParameters and getReturnType read back. The abstract class itself only fixes typeCode at
 * 14, so hashCode and toString are both based on the simple class name.
 */
package app.activity

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.unit.Dp
import cn.valretra.sckit.activity.ClassSelectorActivity
import cn.valretra.sckit.activity.ListReadyListener
import cn.valretra.sckit.base.BaseActivity
import com.google.common.collect.Ordering
import io.ktor.http.ContentType
import io.ktor.http.HttpMessage
import io.ktor.http.HttpMessageBuilder
import io.ktor.http.parseHeaderValue
import io.ktor.util.reflect.TypeInfo
import java.lang.reflect.Field
import java.text.DecimalFormat
import java.util.AbstractCollection
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus
import kotlin.math.max
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKindExtractor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.utils.CollectionsKt

abstract class CommonUtils {
    // 固定为 14，决定 hashCode/toString 的实现
    @JvmField
    val typeCode: Int = 14

    companion object {
        /**
         * 当前激活的Activity实例
         */
        @JvmField
        var currentActivity: BaseActivity? = null

        @JvmStatic
        fun firstArgumentType(typeInfo: TypeInfo): TypeInfo {
            // Requires a non-null kotlinType with at least one non-star argument, or !! or the
            // index throws; for List<String> the result describes String. If the argument's
            // classifier is a type parameter rather than a class, the KClass cast throws.
            val kType = typeInfo.kotlinType!!
            val type = kType.arguments[0].type!!
            return TypeInfo(type.classifier as KClass<*>, type)
        }

        @JvmStatic
        fun logCallerLocation(itemMessage: String?) {
            // Frame index 3 is used; which method that is depends on how many runtime frames sit
            // above this one. A class that cannot be loaded by name becomes a RuntimeException.
            val element = Thread.currentThread().getStackTrace()[3]
            val cls: Class<*>
            val fileName = element.getClassName()

            try {
                cls = Class.forName(fileName!!)
            } catch (e: ClassNotFoundException) {
                throw RuntimeException(e)
            }

            // Output has the form SimpleName->method->message: class Foo, method bar and message
            // "hi" print "Foo->bar->hi", and a null message prints "null".
            val tag = cls.getSimpleName() + "->" + element.getMethodName()
            println("$tag->$itemMessage")
        }


        @JvmStatic
        @Synchronized
        fun setCurrentActivity(activity: BaseActivity) {
            // Both accessors are @Synchronized on the companion object, so the setter and getter
            // share one lock.
            currentActivity = activity
        }

        @JvmStatic
        @Synchronized
        fun getCurrentActivity(): BaseActivity {
            // Throws NullPointerException until setCurrentActivity has been called at least once.
            return currentActivity!!
        }

        /**
         * 获取当前顶部的Activity
         * @return 当前顶部的Activity，如果没有则返回null
         */
        @JvmStatic
        fun getTopActivity(): Activity? {
            // 先尝试使用自己维护的Activity（更快）
            val list2: LinkedList<Activity?>
            // Holds at most the one tracked activity; when it is present, the reflection branch
            // below is skipped entirely.
            val activityList: MutableList<Activity?> = currentActivity?.let { mutableListOf<Activity?>(it) } ?: mutableListOf()

            // A copy is scanned, so changes to the list during the loop do not affect this pass.
            list2 = if (activityList.isNotEmpty()) {
                LinkedList(activityList)
            } else {
                // Fallback used when no activity has been tracked: builds an ordered list from the
                // framework's ActivityThread records.
                val list: LinkedList<Activity?> = LinkedList<Activity?>()
                var topActivityFronut: Activity? = null
                try {
                    // currentActivityThread is a static method, hence the null receiver for
                    // invoke; a null result ends the search with null.
                    val activityThread: Any? = Class.forName("android.app.ActivityThread")
                        .getMethod("currentActivityThread").invoke(null)
                    if (activityThread == null) {
                        return null
                    }
                    val mActivitiesField: Field = activityThread.javaClass.getDeclaredField("mActivities")
                    mActivitiesField.setAccessible(true)
                    val activities = mActivitiesField.get(activityThread)
                    // mActivities is expected to be a map of activity records; anything else also
                    // ends the search with null.
                    if (activities !is MutableMap<*, *>) return null

                    // 单轮遍历：同时收集 front Activity
                    for (activityRecord in activities.values) {
                        // Each record is assumed non-null; a null value throws, and the catch
                        // below keeps whatever was collected before it.
                        val activityRecordClass: Class<*> = activityRecord!!.javaClass

                        // 反射取 activity
                        val activityField: Field =
                            activityRecordClass.getDeclaredField("activity")
                        activityField.setAccessible(true)
                        val activity: Activity? = activityField.get(activityRecord) as Activity?

                        // 限定 front 的获取条件：尚未找到任何 front 且当前 Activity 未暂停
                        if (topActivityFronut == null) {
                            val pausedField: Field = activityRecordClass.getDeclaredField("paused")
                            pausedField.setAccessible(true)
                            val isPaused: Boolean = pausedField.getBoolean(activityRecord)
                            if (!isPaused) {
                                topActivityFronut = activity
                                continue
                            }
                        }

                        // 其他 Activity 按原顺序 addFirst
                        list.addFirst(activity)
                    }
                } catch (e: Exception) {
                    // Any reflection failure, such as a renamed field, stops the scan silently;
                    // the records gathered so far and any front found are still used.
                    e.message
                }

                // 把 front 移到栈顶
                if (topActivityFronut != null) {
                    // Continuing the example, the list becomes [B, C, A]: the front activity
                    // first, then the others in reverse map order.
                    list.addFirst(topActivityFronut)
                }
                // Nothing is cached: until an activity has registered itself, each call runs the
                // reflection again.
                activityList.addAll(list)
                LinkedList(activityList)
            }
            // Returns the first entry that is neither finishing nor destroyed. When a tracked
            // activity exists, only it is checked, so if it is finishing the result is null and
            // the reflection path is not tried.
            for (activity in list2) {
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    return activity
                }
            }

            return null
        }

        @JvmStatic
        fun getInlineClassName(type: KotlinType): Name? {
            // Null unless the ParameterName annotation exists, its single value is a string
            // constant with a non-null string, and that string is a valid identifier.
            val inlineClassesAnnotation = type.getAnnotations().findAnnotation(StandardNames.FqNames.parameterName)
            if (inlineClassesAnnotation != null) {
                val values = inlineClassesAnnotation.allValueArguments.values
                // singleOrNull yields null when the annotation has zero or several arguments, so
                // either case falls through to null.
                val inlineValue = values.singleOrNull()
                if (inlineValue is StringValue) {
                    val literalName = inlineValue.value

                    if (literalName != null) {
                        if (!Name.isValidIdentifier(literalName)) {
                            return null
                        }
                        return Name.identifier(literalName)
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun createFunctionType(
            builtIns: KotlinBuiltIns,
            annotations: Annotations,
            receiverType: KotlinType?,
            contextReceiverTypes: List<KotlinType>,
            parameterTypes: ArrayList<KotlinType>,
            returnType: KotlinType,
            isSuspend: Boolean
        ): SimpleType {
            // Counts context receivers, the receiver and the parameters but not the return type;
            // one context receiver, a receiver and two parameters give 4, selecting Function4 or
            // SuspendFunction4.
            val parameterCount =
                contextReceiverTypes.size + parameterTypes.size + (if (receiverType != null) 1 else 0)
            val contextAndArgumentTypes =
                ArrayList<TypeProjection>(contextReceiverTypes.size + parameterTypes.size + (if (receiverType != null) 1 else 0) + 1)
            // Order matters: context receivers, then the receiver, then parameters, then the
            // return type; getValueParameters, getReturnType and getValueParameterTypes index into
            // this layout.
            contextAndArgumentTypes.addAll(contextReceiverTypes.map {
                TypeUtilsKt.asTypeProjection(it)
            })
            CollectionsKt.addIfNotNull(
                contextAndArgumentTypes,
                if (receiverType != null) TypeUtilsKt.asTypeProjection(receiverType) else null
            )
            for (parameterType in parameterTypes) {
                contextAndArgumentTypes.add(TypeUtilsKt.asTypeProjection(parameterType))
            }
            contextAndArgumentTypes.add(TypeUtilsKt.asTypeProjection(returnType))
            // Suspend types are looked up as SuspendFunctionN, plain ones as FunctionN, N being the
            // count.
            val classDescriptor: ClassDescriptor =
                if (isSuspend) builtIns.getSuspendFunction(parameterCount) else builtIns.getFunction(
                    parameterCount
                )
            val emptyAnnotations: Annotations =
                AnnotationsImpl(emptyList())
            var extendedAnnotations: Annotations = annotations

            // The ExtensionFunctionType annotation marks the receiver slot; it is added only when
            // absent so the annotation list never holds it twice.
            if (receiverType != null) {
                val extensionFqName = StandardNames.FqNames.extensionFunctionType
                if (!extendedAnnotations.hasAnnotation(extensionFqName)) {
                    val annotationsWithExtensionAnnot = extendedAnnotations +
                        BuiltInAnnotationDescriptor(builtIns, extensionFqName, emptyMap(), false)
                    if (annotationsWithExtensionAnnot.isEmpty()) {
                        extendedAnnotations = emptyAnnotations
                    } else {
                        extendedAnnotations =
                            AnnotationsImpl(annotationsWithExtensionAnnot)
                    }
                }
            }

            if (!contextReceiverTypes.isEmpty()) {
                val countFqName = StandardNames.FqNames.contextFunctionTypeParams
                if (!extendedAnnotations.hasAnnotation(countFqName)) {
                    // Records the number of context receivers as an IntValue, for example
                    // IntValue(2) for two, which getContextReceiverCount later reads back.
                    val composition = mapOf(
                        Pair(
                            StandardNames.CONTEXT_FUNCTION_TYPE_PARAMETER_COUNT_NAME,
                            IntValue(contextReceiverTypes.size)
                        )
                    )
                    val annotationsWithCountAnnot = extendedAnnotations +
                        BuiltInAnnotationDescriptor(builtIns, countFqName, composition, false)
                    if (annotationsWithCountAnnot.isEmpty()) {
                        extendedAnnotations = emptyAnnotations
                    } else {
                        extendedAnnotations =
                            AnnotationsImpl(annotationsWithCountAnnot)
                    }
                }
            }
            // The result is always a not-null simple type whose attributes carry the possibly
            // extended annotations.
            return KotlinTypeFactory.simpleNotNullType(
                TypeAttributesKt.toDefaultAttributes(extendedAnnotations),
                classDescriptor,
                contextAndArgumentTypes
            )
        }

        @JvmStatic
        fun clampToInt(value: Long): Int {
            // Saturates instead of wrapping: 3000000000L gives Int.MAX_VALUE, -3000000000L gives
            // Int.MIN_VALUE, and -5L stays -5.
            return if (value > 2147483647L) {
                Int.MAX_VALUE
            } else {
                if (value < -2147483648L) Int.MIN_VALUE else value.toInt()
            }
        }

        @JvmStatic
        fun createChainedScope(
            message: String,
            types: Collection<KotlinType>
        ): MemberScope {
            // Zero scopes give MemberScope.Empty and a single type's scope is returned as it is;
            // two or more build a chained scope named by message, wrapped in a TypeIntersectionScope.
            return TypeIntersectionScope.create(message, types)
        }

        @JvmStatic
        fun isUpperAsciiAt(
            index: Int,
            str: String
        ): Boolean {
            val current = str[index]
            // '[' is the character right after 'Z', so this is true exactly for 'A' through 'Z';
            // an index outside the string throws.
            return 'A' <= current && current < '['
        }

        /**
         * Returns the argument at the index equal to the context receiver count, and only when the
         * ExtensionFunctionType annotation is present; in createFunctionType's layout that slot holds the receiver. The assert is
         * checked only when assertions are enabled.
         */
        @JvmStatic
        fun getReturnType(type: KotlinType): KotlinType? {
            assert(isFunctionType(type))
            if (type.getAnnotations().findAnnotation(StandardNames.FqNames.extensionFunctionType) != null) {
                // With the createFunctionType layout, one context receiver puts the receiver at
                // argument 1, and that argument's type is returned.
                val receiversCount = getContextReceiverCount(type)
                return type.arguments.get(receiversCount).getType()
            }
            return null
        }

        @JvmStatic
        fun getFunctionClassKind(
            descriptor: DeclarationDescriptor
        ): FunctionClassKind? {
            // Null unless descriptor is a class under the kotlin package whose name is safe and
            // not the root, and its package and name give a function kind.
            if (descriptor is ClassDescriptor &&
                KotlinBuiltIns.isUnderKotlinPackage(
                    descriptor
                )
            ) {
                val fqName: FqNameUnsafe =
                    DescriptorUtilsKt.getFqNameUnsafe(descriptor)

                if (fqName.isSafe() && !fqName.isRoot()) {
                    val className = fqName.shortName().asString()
                    val packageFqName = fqName.toSafe().parent()
                    // The extractor knows only these four kinds and parses the class name for an
                    // arity, so a class named Function2 in the kotlin package matches the Function
                    // kind.
                    val functionKind = FunctionTypeKindExtractor(
                        listOf(
                            FunctionTypeKind.Function.INSTANCE, FunctionTypeKind.SuspendFunction.INSTANCE,
                            FunctionTypeKind.KFunction.INSTANCE, FunctionTypeKind.KSuspendFunction.INSTANCE
                        )
                    ).getFunctionalClassKindWithArity(packageFqName, className)

                    if (functionKind != null) {
                        // Converts by name: a kind whose prefix is "SuspendFunction" becomes
                        // FunctionClassKind.SuspendFunction; a prefix with no matching enum
                        // constant would throw IllegalArgumentException.
                        return FunctionClassKind.valueOf(functionKind.kind.classNamePrefix)
                    }
                }
            }

            return null
        }

        /**
         * Zero when the ContextFunctionTypeParams annotation is absent; when present, its count
         * argument must be an IntValue, or the cast throws.
         */
        @JvmStatic
        fun getContextReceiverCount(type: KotlinType): Int {
            val annotationWithCount =
                type.getAnnotations()
            val countAnnot =
                annotationWithCount.findAnnotation(StandardNames.FqNames.contextFunctionTypeParams)
            if (countAnnot == null) {
                return 0
            }
            val arguments = countAnnot.allValueArguments
            val countName = StandardNames.CONTEXT_FUNCTION_TYPE_PARAMETER_COUNT_NAME
            // Map.getValue throws NoSuchElementException if the annotation exists but lacks the
            // count argument.
            val countValue = arguments.getValue(
                countName
            ) as IntValue
            return countValue.value
        }

        @JvmStatic
        fun getContentType(response: HttpMessage): ContentType? {
            val value = response.headers.get("Content-Type")
            // ContentType.parse can throw on malformed header text instead of returning null.
            return if (value != null) ContentType.parse(value) else null
        }

        @JvmStatic
        fun getContentLength(response: HttpMessage): Long? {
            val value = response.headers.get("Content-Length")
            // A non-numeric header such as "abc" makes toLong throw NumberFormatException.
            return if (value != null) value.toLong() else null
        }

        @JvmStatic
        fun getCacheControlDirectives(response: HttpMessage): List<*> {
            // Empty list when the header is absent.
            val value = response.headers.get("Cache-Control")
            if (value != null) {
                // Splits the header into separate values, so "no-cache, max-age=60" yields two
                // entries.
                val unquotedList: List<*>? = parseHeaderValue(value)
                if (unquotedList != null) {
                    return unquotedList
                }
            }
            return emptyList<Any?>()
        }

        @JvmStatic
        fun fillNulls(array: Array<Any?>, from: Int, to: Int) {
            // from is inclusive and to exclusive: from 2, to 5 clears indices 2, 3 and 4; from >=
            // to changes nothing.
            for (index in from until to) {
                array.set(index, null)
            }
        }

        @JvmStatic
        fun resolveEnumConstant(
            superEnumConstants: Set<Any?>,
            baseEnumConstant1: Enum<*>?,
            baseEnumConstant2: Enum<*>?,
            superEnumConstant: Enum<*>?,
            isThisEnumOld: Boolean
        ): Any? {
            // In this branch base constant 1 is preferred if the set contains it, otherwise base
            // constant 2, otherwise null.
            if (isThisEnumOld) {
                val baseEnumConstant = when {
                    superEnumConstants.contains(baseEnumConstant1) -> baseEnumConstant1
                    superEnumConstants.contains(baseEnumConstant2) -> baseEnumConstant2
                    else -> null
                }

                return when {
                    // Example: the set contains base 1 and superEnumConstant equals base 2, giving
                    // null; with no superEnumConstant the chosen base constant is returned, and
                    // otherwise superEnumConstant itself.
                    baseEnumConstant == baseEnumConstant1 && superEnumConstant == baseEnumConstant2 -> null
                    superEnumConstant == null -> baseEnumConstant

                    else -> superEnumConstant
                }
            } else {
                // Merges superEnumConstant into the set and accepts only a single distinct value:
                // set {X} with X gives X, but set {X} with Y gives null, as does an empty set with
                // no super constant.
                val overridableEnums = if (superEnumConstant == null) {
                    superEnumConstants
                } else {
                    (superEnumConstants + superEnumConstant).toSet()
                }

                return overridableEnums.singleOrNull()
            }
        }

        @JvmStatic
        fun getValueParameterTypes(type: KotlinType): List<KotlinType> {
            assert(isFunctionType(type))
            val contextReceiverCount =
                getContextReceiverCount(type)
            if (contextReceiverCount == 0) {
                return emptyList()
            }
            // Returns the types of the first contextReceiverCount arguments, which in the
            // createFunctionType layout are the context receivers, not the ordinary parameters.
            return type.arguments.subList(0, contextReceiverCount).map { it.getType() }
        }

        @JvmStatic
        fun checkHyphenAt(index: Int, str: String) {
            // Throws IllegalArgumentException with the message below; an index beyond the string
            // throws StringIndexOutOfBoundsException before the check runs.
            require(str[index] == '-') {
                "Expected '-' (hyphen) at index $index, but was '${str[index]}'"
            }
        }

        @JvmStatic
        fun formatFileSize(length: Long): String {
            val dic = DecimalFormat("#.00")
            // Zero alone is written without decimals; every other value keeps two decimals from
            // the #.00 pattern.
            if (length == 0L) {
                return "0B"
            }
            val str: String
            val format: String
            // Units step by 1024: 512 gives "512.00B", 1536 gives 1.5 and "1.50KB", and 1048575
            // rounds to "1024.00KB" because it stays below the MB threshold. A negative length
            // takes the byte branch, e.g. "-5.00B".
            if (length < 1024L) {
                format = dic.format(length.toDouble())
                str = "B"
            } else if (length < 1048576L) {
                format = dic.format((length.toDouble() / 1024).toDouble())
                str = "KB"
            } else if (length < 1073741824L) {
                format = dic.format((length.toDouble() / 1048576).toDouble())
                str = "MB"
            } else {
                format = dic.format((length.toDouble() / 1073741824).toDouble())
                str = "GB"
            }
            return format + str
        }

        @JvmStatic
        fun loadClassOrNull(
            classLoader: ClassLoader?,
            fqName: String
        ): Class<*>? {
            return try {
                // initialize is false, so the class's static initializers do not run here; a null
                // loader means the bootstrap loader, and only ClassNotFoundException is turned
                // into null.
                Class.forName(fqName, false, classLoader)
            } catch (_: ClassNotFoundException) {
                null
            }
        }

        @JvmStatic
        fun arrayToString(
            array: Array<Any?>,
            from: Int,
            length: Int,
            thisCollection: Collection<*>
        ): String {
            // The capacity is only an initial estimate; the builder grows as needed.
            val sb = StringBuilder(length * 3 + 2)
            sb.append("[")
            for (i in 0 until length) {
                if (i > 0) {
                    sb.append(", ")
                }
                // Elements start at offset from: array [a, b, c] with from 1 and length 2 gives
                // "[b, c]"; an element that is the collection itself prints as "(this Collection)"
                // to avoid recursing into it.
                val element = array.get(from + i)
                if (element === thisCollection) sb.append("(this Collection)")
                else sb.append(element)
            }
            sb.append("]")
            return sb.toString()
        }

        @JvmStatic
        fun isSuspendFunctionType(type: KotlinType): Boolean {
            val classifier = type.constructor.declarationDescriptor
            // False whenever the type's constructor has no declaration descriptor or the kind is
            // anything but SuspendFunction.
            return (if (classifier != null) getFunctionClassKind(classifier) else null) ==
                    FunctionClassKind.SuspendFunction
        }

        @JvmStatic
        fun compareInts(a: Int, b: Int): Int {
            // Returns only -1, 0 or 1, so callers can compare with those values directly.
            return if (a < b) -1 else if (a > b) 1 else 0
        }

        @JvmStatic
        fun compareCollections(
            comparator: Ordering<Any?>,
            _this: AbstractCollection<*>,
            other: AbstractCollection<*>
        ): Int {
            val thisIterator = _this.iterator()
            val otherIterator = other.iterator()
            // Lexicographic comparison: the first non-zero element comparison wins, so [1, 3]
            // against [1, 2, 5] returns the result for 3 against 2.
            while (thisIterator.hasNext()) {
                if (!otherIterator.hasNext()) {
                    return 1
                }
                val compareResult = comparator.compare(thisIterator.next(), otherIterator.next())
                if (compareResult != 0) {
                    return compareResult
                }
            }
            // When one collection is a prefix of the other, the shorter one is smaller: [1, 2]
            // against [1, 2, 3] gives -1 and the reverse gives 1.
            return if (otherIterator.hasNext()) -1 else 0
        }

        // 支持null值的比较
        @JvmStatic
        fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int {
            // Two nulls, or the same instance, compare equal; otherwise null sorts before any
            // non-null value.
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1
            return a.compareTo(b)
        }

        /**
         * 将long值的指定字节以16进制字符写入字节数组
         * @param value 待写入的long值
         * @param buffer 目标缓冲区
         * @param pos 起始位置
         * @param start 起始字节索引
         * @param end 结束字节索引
         */
        @JvmStatic
        fun writeLongBytes(
            value: Long,
            buffer: ByteArray,
            pos: Int,
            start: Int,
            end: Int
        ) {
            var position = pos
            // 从高位到低位依次写入字节数据
            for (i in (8 - start - 1) downTo (8 - end)) {
                val bitShift = i shl 3  // i * 8
                val byteValue = (value ushr bitShift) and 0xFF
                // Character.forDigit gives lowercase digits; the two characters are packed into
                // one int, high nibble in bits 8 and up, and then split back into two bytes below.
                val hexValue = (Character.forDigit((byteValue shr 4).toInt(), 16).code shl 8) or
                        Character.forDigit((byteValue and 0xF).toInt(), 16).code  // 获取16进制表示

                // 先写入16进制表示的高位字符，再写入低位字符
                buffer.set(position, (hexValue ushr 8).toByte())
                buffer.set(position + 1, hexValue.toByte())
                position += 2
            }
        }

        @JvmStatic
        fun isFunctionType(type2: KotlinType): Boolean {
            val classifier = type2.constructor.declarationDescriptor
            // KFunction and KSuspendFunction kinds are not counted; only plain and suspend
            // function classes qualify.
            return classifier != null &&
                    (getFunctionClassKind(classifier) == FunctionClassKind.Function || isSuspendFunctionType(
                        type2
                    ))
        }

        @JvmStatic
        fun maxOf(a: Int, vararg b: Int): Int =
            b.fold(a) { current, next -> max(current, next) }

        /**
         * 启动类选择Activity
         * @param appName 应用名称
         * @param functionName 功能名称
         * @param callback 列表准备好的回调
         */
        @JvmStatic
        fun startClassSelector(
            activity: BaseActivity,
            appName: String?,
            functionName: String,
            initialClassName: String?,
            callback: ListReadyListener
        ) {
            //注册监听结果
            EventBus.getDefault().postSticky(callback)

            // Posting precedes startActivity, so the sticky callback is already there when
            // ClassSelectorActivity subscribes.
            val intent = Intent(activity, ClassSelectorActivity::class.java)
            intent.putExtra("appName", appName)
            intent.putExtra("functionName", functionName)
            // initialClassName is stored under the "classSource" extra, not under its own name.
            intent.putExtra("classSource", initialClassName)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun maxDp(a: Dp, b: Dp): Dp = if (a >= b) a else b

        // 将字符串中的大写字母转换为小写，非大写字母不变
        @JvmStatic
        fun toLowerAscii(str: String): String {
            val builder = StringBuilder(str.length)
            for (i in str.indices) {
                var char = str[i]
                // Only 'A' to 'Z' are lowered, so characters such as 'É' pass through unchanged.
                if (isUpperAsciiAt(i, str)) {
                    char = Character.toLowerCase(char)
                }
                builder.append(char)
            }
            return builder.toString()
        }

        @JvmStatic
        fun capitalize(str: String): String {
            if (str.isEmpty()) return str

            val first = str[0]
            // Only an ASCII a to z first character is uppercased: "abc" gives "Abc", while "ébc"
            // and the empty string come back unchanged.
            return if (first in 'a'..'z') {
                Character.toUpperCase(first) + str.substring(1)
            } else {
                str
            }
        }

        /**
         * Skips the context receivers and, when ExtensionFunctionType is present, one more slot, and drops the last
         * argument. Example: one context receiver, a receiver, two parameters and a return type
         * make five arguments, of which indices 2 and 3 come back.
         */
        @JvmStatic
        fun getValueParameters(type: KotlinType): List<TypeProjection> {
            assert(isFunctionType(type))
            val contextReceiverCount =
                getContextReceiverCount(type)
            val startIndex =
                (if (isFunctionType(type) && type.getAnnotations().findAnnotation(StandardNames.FqNames.extensionFunctionType) != null) 1 else 0) + contextReceiverCount
            // Needs at least startIndex + 1 arguments, otherwise subList throws; the last
            // argument, the return type, is always excluded.
            return type.arguments.subList(startIndex, type.arguments.size - 1)
        }

        @JvmStatic
        fun setHeaderContentType(holder: HttpMessageBuilder, value: ContentType) {
            // set replaces any existing Content-Type values rather than appending another one.
            holder.headers.set("Content-Type", value.toString())
        }


        @JvmStatic
        fun getHeaderContentType(holder: HttpMessageBuilder): ContentType? {
            val headerContentType = holder.headers.get("Content-Type")
            // Null when the header is absent; otherwise the text is parsed by ContentType.parse,
            // the same step getContentType uses.
            return if (headerContentType != null) ContentType.parse(headerContentType) else null
        }
    }

    override fun hashCode(): Int {
        return when (typeCode) {
            // Because typeCode is always 14, instances of the same concrete class share one hash
            // code, derived from the simple class name.
            14 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (typeCode) {
            // An anonymous subclass has no simple name, so the !! throws for it.
            14 -> javaClass.kotlin.simpleName!!
            else -> super.toString()
        }
    }
}
