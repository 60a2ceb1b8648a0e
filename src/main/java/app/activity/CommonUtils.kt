package app.activity

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.w0_2
import androidx.compose.ui.unit.Dp
import cn.valretra.sckit.activity.ClassSelectorActivity
import cn.valretra.sckit.activity.ListReadyListener
import cn.valretra.sckit.base.BaseActivity
import com.blankj.utilcode.util.q
import com.fasterxml.jackson.annotation.i0_2
import com.google.common.collect.o6_2
import java.lang.reflect.Field
import java.text.DecimalFormat
import java.util.AbstractCollection
import java.util.LinkedList
import registry.ResultRegistry
import kotlin.collections.h0_2
import kotlin.collections.o0_2
import kotlin.collections.v_2
import kotlin.math.max
import kotlin.reflect.KClass
import org.slf4j.helpers.g
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.builtins.k
import kotlin.reflect.jvm.internal.impl.descriptors.h
import kotlin.reflect.jvm.internal.impl.resolve.scopes.m_2
import kotlin.reflect.jvm.internal.impl.types.a0_2
import kotlin.reflect.jvm.internal.impl.types.r0_2
import kotlin.reflect.jvm.internal.impl.types.w_2
import w2.f
import w2.y_2
import w2.z_2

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

        /**
         * Throws if typeInfo.b is null, there are no type arguments, the first is a star
         * projection, or its classifier is not a class. Example: List<String> yields String's
         * class with the String type.
         */
        @JvmStatic
        fun firstArgumentType(typeInfo: c3.a_2): c3.a_2 {
            val kType = typeInfo.b!!
            val type = kType.arguments[0].type!!
            return c3.a_2(type.classifier as KClass<*>, type)
        }

        @JvmStatic
        fun logCallerLocation(itemMessage: String?) {
            // Frame index 2 is used; which method that is depends on how many runtime frames sit
            // above this one. A class that cannot be loaded by name becomes a RuntimeException.
            val element = Thread.currentThread().getStackTrace()[2]
            val cls: Class<*>
            val fileName = element.getClassName()

            try {
                cls = Class.forName(fileName!!)
            } catch (e: ClassNotFoundException) {
                throw RuntimeException(e)
            }

            val tag = cls.getSimpleName() + "->" + element.getMethodName()
            // Prints as SimpleName->method->message, with a null message shown as "null".
            println("$tag->$itemMessage")
        }


        @JvmStatic
        @Synchronized
        fun setCurrentActivity(activity: BaseActivity) {
            currentActivity = activity
        }

        @JvmStatic
        @Synchronized
        fun getCurrentActivity(): BaseActivity {
            // Throws NullPointerException until setCurrentActivity has run.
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
            val activityList: MutableList<Activity?> = q.g.a

            // A copy is scanned, so changes to the cache during the loop do not affect this pass.
            list2 = if (activityList.isNotEmpty()) {
                LinkedList(activityList)
            } else {
                val list: LinkedList<Activity?> = LinkedList<Activity?>()
                var topActivityFronut: Activity? = null
                try {
                    val activityThread: Any? = q.c()
                    if (activityThread == null) {
                        // Returns without touching the cache, so the next call tries the lookup
                        // again.
                        return null
                    }
                    // Reads the hidden mActivities map and each record's activity and paused
                    // fields; any reflection failure is swallowed below, keeping whatever was
                    // collected so far.
                    val mActivitiesField: Field = activityThread.javaClass.getDeclaredField("mActivities")
                    mActivitiesField.setAccessible(true)
                    val activities = mActivitiesField.get(activityThread)
                    if (activities !is MutableMap<*, *>) return null

                    // 单轮遍历：同时收集 front Activity
                    for (activityRecord in activities.values) {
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
                    e.message
                }

                // 把 front 移到栈顶
                if (topActivityFronut != null) {
                    // Every other record was pushed to the head, so they sit in reverse map order
                    // behind the unpaused one. Example: A paused, B running, C paused gives [B, C,
                    // A].
                    list.addFirst(topActivityFronut)
                }
                //缓存所有
                activityList.addAll(list)
                // The result joins the shared cache, so later calls take the fast path; if nothing
                // was found the cache stays empty and reflection runs again next time.
                LinkedList(activityList)
            }
            // The first entry that is non-null, not finishing and not destroyed wins; null if none
            // qualifies.
            for (activity in list2) {
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    return activity
                }
            }

            return null
        }

        @JvmStatic
        fun getInlineClassName(type: w_2): kotlin.reflect.jvm.internal.impl.name.h? {
            // Null unless the k.r annotation exists, its value taken by M0 is a v_2 constant with
            // a non-null string, and h.g accepts that string.
            val inlineClassesAnnotation = type.getAnnotations().b(k.r)
            if (inlineClassesAnnotation != null) {
                val values = inlineClassesAnnotation.a().values
                val inlineValue = v_2.M0(values)
                if (inlineValue is kotlin.reflect.jvm.internal.impl.resolve.constants.v_2) {
                    val name = inlineValue.a as String?
                    val literalName = name

                    if (literalName != null) {
                        if (!kotlin.reflect.jvm.internal.impl.name.h.g(literalName)) {
                            return null
                        }
                        val inlineName: kotlin.reflect.jvm.internal.impl.name.h =
                            kotlin.reflect.jvm.internal.impl.name.h.e(literalName)
                        return inlineName
                    }
                }
            }
            return null
        }

        /**
         * The arity counts context receivers, the receiver when present and the parameters, but
         * not the return type. Example: one context receiver, a receiver and two parameters give
         * "Function4" with five type arguments.
         */
        @JvmStatic
        fun createFunctionType(
            builtIns: kotlin.reflect.jvm.internal.impl.builtins.h,
            annotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.g,
            receiverType: w_2?,
            contextReceiverTypes: List<w_2?>,
            parameterTypes: ArrayList<w_2?>,
            returnType: w_2?,
            isSuspend: Boolean
        ): a0_2 {
            val parameterCount =
                contextReceiverTypes.size + parameterTypes.size + (if (receiverType != null) 1 else 0)
            // Argument order is context receivers, then the receiver, then parameters, with the
            // return type always last; getValueParameters and getValueParameterTypes index into
            // this layout.
            val contextAndArgumentTypes =
                ArrayList<r0_2>(contextReceiverTypes.size + parameterTypes.size + (if (receiverType != null) 1 else 0) + 1)
            contextAndArgumentTypes.addAll(contextReceiverTypes.map {
                kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.a(it)
            })
            kotlin.reflect.jvm.internal.impl.utils.j_2.b(
                contextAndArgumentTypes,
                if (receiverType != null) kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.a(receiverType) else null
            )
            for (parameterType in parameterTypes) {
                contextAndArgumentTypes.add(kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.a(parameterType))
            }
            contextAndArgumentTypes.add(kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.a(returnType))
            val parameterCount2 = parameterCount
            // Suspend types are looked up by count through u, plain ones by the name "Function"
            // plus the count.
            val classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.f =
                if (isSuspend) builtIns.u(parameterCount2) else builtIns.j(
                    "Function$parameterCount2"
                )
            val emptyAnnotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.g =
                kotlin.reflect.jvm.internal.impl.descriptors.annotations.f.a
            var extendedAnnotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.g = annotations

            // Each annotation is added only when missing, so annotations that already carry it are
            // not given a second copy.
            if (receiverType != null) {
                val extensionFqName = k.p
                if (!extendedAnnotations.l(extensionFqName)) {
                    val annotationsWithExtensionAnnot = v_2.G0(
                        kotlin.reflect.jvm.internal.impl.descriptors.annotations.h(builtIns, extensionFqName, h0_2.V()),
                        extendedAnnotations
                    )
                    if (annotationsWithExtensionAnnot.isEmpty()) {
                        extendedAnnotations = emptyAnnotations
                    } else {
                        extendedAnnotations =
                            kotlin.reflect.jvm.internal.impl.descriptors.annotations.i(annotationsWithExtensionAnnot, 1)
                    }
                }
            }

            if (!contextReceiverTypes.isEmpty()) {
                val countFqName = k.q
                if (!extendedAnnotations.l(countFqName)) {
                    // Stores how many context receivers lead the argument list;
                    // getContextReceiverCount reads this value back.
                    val composition = kotlin.collections.i0_2.S(
                        Pair(
                            kotlin.reflect.jvm.internal.impl.builtins.l.d,
                            kotlin.reflect.jvm.internal.impl.resolve.constants.k(contextReceiverTypes.size)
                        )
                    )
                    val annotationsWithCountAnnot = v_2.G0(
                        kotlin.reflect.jvm.internal.impl.descriptors.annotations.h(builtIns, countFqName, composition),
                        extendedAnnotations
                    )
                    if (annotationsWithCountAnnot.isEmpty()) {
                        extendedAnnotations = emptyAnnotations
                    } else {
                        extendedAnnotations =
                            kotlin.reflect.jvm.internal.impl.descriptors.annotations.i(annotationsWithCountAnnot, 1)
                    }
                }
            }
            return kotlin.reflect.jvm.internal.impl.types.x_2.b(
                kotlin.reflect.jvm.internal.impl.types.c_2.x(extendedAnnotations),
                classDescriptor,
                contextAndArgumentTypes
            )
        }

        /**
         * Saturates instead of wrapping: 3_000_000_000L gives Int.MAX_VALUE, where toInt() would
         * give -1294967296.
         */
        @JvmStatic
        fun clampToInt(value: Long): Int {
            return if (value > 2147483647L) {
                Int.MAX_VALUE
            } else {
                if (value < -2147483648L) Int.MIN_VALUE else value.toInt()
            }
        }

        @JvmStatic
        fun createChainedScope(
            message: String,
            types: Collection<w_2>
        ): m_2 {
            val memberScopes = types.map { it.A() }
            val chainedScopes: kotlin.reflect.jvm.internal.impl.utils.e<m_2> = w7.a_2.C(memberScopes)

            // Zero scopes give l.b and a single scope is returned as it is; only two or more build
            // a composite named by message, and only that one is wrapped in j_2 below.
            val _chainedScope: m_2 = when (chainedScopes.a) {
                0 -> kotlin.reflect.jvm.internal.impl.resolve.scopes.l.b

                1 -> chainedScopes.get(0)

                else -> {
                    val compositeScope = kotlin.reflect.jvm.internal.impl.resolve.scopes.a_2(
                        message,
                        *chainedScopes.toTypedArray()
                    )
                    compositeScope
                }
            }

            return if (chainedScopes.a <= 1) _chainedScope else kotlin.reflect.jvm.internal.impl.resolve.scopes.j_2(
                _chainedScope
            )
        }

        /**
         * '[' follows 'Z', so only 'A'..'Z' count and 'É' gives false. The index must lie inside
         * the string.
         */
        @JvmStatic
        fun isUpperAsciiAt(
            index: Int,
            str: String
        ): Boolean {
            val current = str[index]
            return 'A' <= current && current < '['
        }

        /**
         * Returns the argument at the index equal to the context receiver count, and only when k.p
         * is present; in createFunctionType's layout that slot holds the receiver. The assert is
         * checked only when assertions are enabled.
         */
        @JvmStatic
        fun getReturnType(type: w_2): w_2? {
            assert(isFunctionType(type))
            if (type.getAnnotations().b(k.p) != null) {
                val receiversCount = getContextReceiverCount(type)
                return type.b0().get(receiversCount).getType()
            }
            return null
        }

        @JvmStatic
        fun getFunctionClassKind(
            descriptor: h
        ): FunctionClassKind? {
            // Null unless descriptor is an f accepted by H whose name passes d() with non-empty
            // text and maps through m4.f.a to a kind.
            if (descriptor is kotlin.reflect.jvm.internal.impl.descriptors.f &&
                kotlin.reflect.jvm.internal.impl.builtins.h.H(
                    descriptor
                )
            ) {
                val fqName: kotlin.reflect.jvm.internal.impl.name.e =
                    kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.c_2.h(descriptor)

                if (fqName.d() && !fqName.a.isEmpty()) {
                    val className = fqName.f().b()
                    val packageFqName = fqName.g().e()
                    val functionKind = m4.f.a(className, packageFqName)

                    if (functionKind != null) {
                        return functionKind.a
                    }
                }
            }

            return null
        }

        /**
         * Zero when k.q is absent; when present, its l.d argument must be a k constant holding a
         * number, or the cast throws.
         */
        @JvmStatic
        fun getContextReceiverCount(type: w_2): Int {
            val annotationWithCount =
                type.getAnnotations()
            val countAnnot =
                annotationWithCount.b(k.q)
            if (countAnnot == null) {
                return 0
            }
            val arguments = countAnnot.a()
            val countName = kotlin.reflect.jvm.internal.impl.builtins.l.d
            val countValue = h0_2.W(
                arguments,
                countName
            ) as kotlin.reflect.jvm.internal.impl.resolve.constants.k
            return (countValue.a as Number).toInt()
        }

        @JvmStatic
        fun getContentType(response: y_2): f? {
            val value = response.a().get("Content-Type")
            return if (value != null) i0_2.y(value) else null
        }

        @JvmStatic
        fun getContentLength(response: y_2): Long? {
            val value = response.a().get("Content-Length")
            // toLong throws NumberFormatException for non-numeric text, surrounding spaces
            // included.
            return if (value != null) value.toLong() else null
        }

        @JvmStatic
        fun getCacheControlDirectives(response: y_2): List<*> {
            // Empty list when the header is absent or g.x yields null.
            val value = response.a().get("Cache-Control")
            if (value != null) {
                val unquotedList: List<*>? = g.x(value)
                if (unquotedList != null) {
                    return unquotedList
                }
            }
            return emptyList<Any?>()
        }

        /**
         * from is inclusive, to exclusive; from ≥ to does nothing, and indexes outside the array
         * throw.
         */
        @JvmStatic
        fun fillNulls(array: Array<Any?>, from: Int, to: Int) {
            for (index in from until to) {
                array.set(index, null)
            }
        }

        /**
         * In the old case the base constant is baseEnumConstant1 if the set holds it, else
         * baseEnumConstant2, else null. Example: set {X}, base1 X, base2 Y: super Y gives null,
         * super null gives X, super Z gives Z.
         */
        @JvmStatic
        fun resolveEnumConstant(
            superEnumConstants: Set<Any?>,
            baseEnumConstant1: Enum<*>?,
            baseEnumConstant2: Enum<*>?,
            superEnumConstant: Enum<*>?,
            isThisEnumOld: Boolean
        ): Any? {
            if (isThisEnumOld) {
                val baseEnumConstant = when {
                    superEnumConstants.contains(baseEnumConstant1) -> baseEnumConstant1
                    superEnumConstants.contains(baseEnumConstant2) -> baseEnumConstant2
                    else -> null
                }

                return when {
                    baseEnumConstant == baseEnumConstant1 && superEnumConstant == baseEnumConstant2 -> null
                    superEnumConstant == null -> baseEnumConstant

                    else -> superEnumConstant
                }
            } else {
                val overridableEnums = if (superEnumConstant == null) {
                    superEnumConstants
                } else {
                    v_2.Y0(o0_2.y(superEnumConstants, superEnumConstant)) ?: superEnumConstants
                }

                return v_2.M0(overridableEnums)
            }
        }

        /**
         * Returns the types of the leading contextReceiverCount arguments, which
         * createFunctionType fills with the context receivers; empty when the count is zero or its
         * annotation is absent.
         */
        @JvmStatic
        fun getValueParameterTypes(type: w_2): List<w_2> {
            assert(isFunctionType(type))
            val contextReceiverCount =
                getContextReceiverCount(type)
            if (contextReceiverCount == 0) {
                return emptyList()
            }
            return type.b0().subList(0, contextReceiverCount).map { it.getType() }
        }

        @JvmStatic
        fun checkHyphenAt(index: Int, str: String) {
            // Throws IllegalArgumentException naming the index and the char found; an index
            // outside the string throws before that.
            require(str[index] == '-') {
                "Expected '-' (hyphen) at index $index, but was '${str[index]}'"
            }
        }

        @JvmStatic
        fun formatFileSize(length: Long): String {
            // DecimalFormat follows the default locale, so the separator may be a comma.
            val dic = DecimalFormat("#.00")
            // Zero is handled apart because "#.00" would render it as ".00".
            if (length == 0L) {
                return "0B"
            }
            val str: String
            val format: String
            // Units step by 1024, and anything from 1073741824 up stays in GB. Example: 1536 gives
            // "1.50" with "KB"; negative sizes fall into the B branch.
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
            val str2 = format
            return w0_2.p(str2, str)
        }

        /**
         * initialize is false, so static initializers do not run; a null loader means the
         * bootstrap loader. Only ClassNotFoundException maps to null.
         */
        @JvmStatic
        fun loadClassOrNull(
            classLoader: ClassLoader?,
            fqName: String
        ): Class<*>? {
            return try {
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
            thisCollection: kotlin.collections.j_2
        ): String {
            // The capacity is only a starting size. Prints length items beginning at index from;
            // length 0 gives "[]".
            val sb = StringBuilder(length * 3 + 2)
            sb.append("[")
            for (i in 0 until length) {
                if (i > 0) {
                    sb.append(", ")
                }
                val element = array.get(from + i)
                // A collection holding itself prints a marker instead of recursing into its own
                // toString.
                if (element === thisCollection) sb.append("(this Collection)")
                else sb.append(element)
            }
            sb.append("]")
            return sb.toString()
        }

        @JvmStatic
        fun isSuspendFunctionType(type: w_2): Boolean {
            val classifier = type.g0().b()
            return (if (classifier != null) getFunctionClassKind(classifier) else null) ==
                    FunctionClassKind.SuspendFunction
        }

        /**
         * Returns only -1, 0 or 1.
         */
        @JvmStatic
        fun compareInts(a: Int, b: Int): Int {
            return if (a < b) -1 else if (a > b) 1 else 0
        }

        /**
         * Lexicographic: the first non-zero comparison decides, otherwise the shorter collection
         * is smaller. Example: [1, 2] against [1, 2, 3] gives -1.
         */
        @JvmStatic
        fun compareCollections(
            comparator: o6_2<Any?>,
            _this: AbstractCollection<*>,
            other: AbstractCollection<*>
        ): Int {
            val thisIterator = _this.iterator()
            val otherIterator = other.iterator()
            while (thisIterator.hasNext()) {
                if (!otherIterator.hasNext()) {
                    return 1
                }
                val compareResult = comparator.compare(thisIterator.next(), otherIterator.next())
                if (compareResult != 0) {
                    return compareResult
                }
            }
            return if (otherIterator.hasNext()) -1 else 0
        }

        // 支持null值的比较
        @JvmStatic
        fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
            // Identical references, two nulls included, are equal without calling compareTo; null
            // sorts before any value.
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
            // start and end count bytes from the most significant one, end exclusive; 2 × (end −
            // start) bytes are written from pos, and start ≥ end writes nothing. Example: start 6,
            // end 8 writes the low two bytes, shifts 8 then 0, into pos to pos+3.
            var position = pos
            // 从高位到低位依次写入字节数据
            for (i in (8 - start - 1) downTo (8 - end)) {
                val bitShift = i shl 3  // i * 8
                val byteValue = (value ushr bitShift) and 0xFF
                // The masked value is always 0..255.
                val hexValue = kotlin.text.f.a[byteValue.toInt()]  // 获取16进制表示

                // 先写入16进制表示的高位字符，再写入低位字符
                buffer.set(position, (hexValue ushr 8).toByte())
                buffer.set(position + 1, hexValue.toByte())
                position += 2
            }
        }

        @JvmStatic
        fun isFunctionType(type2: w_2): Boolean {
            val classifier = type2.g0().b()
            // Covers both Function and SuspendFunction kinds; a type without a classifier is never
            // a function type.
            return classifier != null &&
                    (getFunctionClassKind(classifier) == FunctionClassKind.Function || isSuspendFunctionType(
                        type2
                    ))
        }

        /**
         * With no extra values, returns a.
         */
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
            ResultRegistry.getInstance().register(callback)

            // Registration precedes startActivity, so the callback is already registered when
            // ClassSelectorActivity runs.
            val intent = Intent(
                activity,
                ClassSelectorActivity::class.java
            )
            intent.putExtra("appName", appName)
            intent.putExtra("functionName", functionName)
            intent.putExtra("classSource", initialClassName)
            activity.startActivity(intent)
        }

        /**
         * Returns a when the two are equal.
         */
        @JvmStatic
        fun maxDp(a: Dp, b: Dp): Dp = if (a >= b) a else b

        // 将字符串中的大写字母转换为小写，非大写字母不变
        @JvmStatic
        fun toLowerAscii(str: String): String {
            // Only 'A'..'Z' change, through isUpperAsciiAt, so "ÄBC" becomes "Äbc" whatever the
            // default locale.
            val builder = StringBuilder(str.length)
            for (i in str.indices) {
                var char = str[i]
                if (isUpperAsciiAt(i, str)) {
                    char = Character.toLowerCase(char)
                }
                builder.append(char)
            }
            return builder.toString()
        }

        /**
         * Only an ASCII a..z first letter is raised; "élan" and "" come back unchanged.
         */
        @JvmStatic
        fun capitalize(str: String): String {
            if (str.isEmpty()) return str

            val first = str[0]
            return if (first in 'a'..'z') {
                Character.toUpperCase(first) + str.substring(1)
            } else {
                str
            }
        }

        /**
         * Skips the context receivers and, when k.p is present, one more slot, and drops the last
         * argument. Example: one context receiver, a receiver, two parameters and a return type
         * make five arguments, of which indices 2 and 3 come back.
         */
        @JvmStatic
        fun getValueParameters(type: w_2): List<r0_2> {
            assert(isFunctionType(type))
            val contextReceiverCount =
                getContextReceiverCount(type)
            val startIndex =
                (if (isFunctionType(type) && type.getAnnotations().b(k.p) != null) 1 else 0) + contextReceiverCount
            return type.b0().subList(startIndex, type.b0().size - 1)
        }

        @JvmStatic
        fun setHeaderContentType(holder: z_2, value: f) {
            holder.a().M0("Content-Type", value.toString())
        }


        @JvmStatic
        fun getHeaderContentType(holder: z_2): f? {
            val value = holder.a().E0("Content-Type")
            val headerContentType = value
            // Null when the header is absent; otherwise the text is parsed by i0_2.y, the same
            // step getContentType uses.
            return if (headerContentType != null) i0_2.y(headerContentType) else null
        }
    }

    override fun hashCode(): Int {
        return when (typeCode) {
            // typeCode is always 14, so the hash is that of the toString text and instances with
            // equal toString output hash alike.
            14 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (typeCode) {
            14 -> kotlin.jvm.internal.n.a.b(javaClass).v()!!
            else -> super.toString()
        }
    }
}
