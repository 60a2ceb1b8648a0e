/*
 * Replays one of thirteen composable calls, chosen by a, when invoked with a Composer and an
 * Integer. Three captured objects c, d and e, plus the int b, are cast to whatever the chosen case
 * needs. Each instance therefore works only for the cases its arguments match, and a mismatch
 * surfaces as ClassCastException at invoke. Cases 0 to 6 hand the change argument straight to
 * library callees and return their result; cases 7 onward call application composables with b
 * adjusted and return the shared x_2.a value.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import cn.valretra.sckit.activity.ClassnameListActivity;
import cn.valretra.sckit.dialog.ResetPasswordFormsKt;
import cn.valretra.sckit.dialog.UploadMethodItemKt;
import cn.valretra.sckit.view.UrlImageKt;

import f4.p;

import kotlin.x_2;

import ui.selectiontree.ClassTreeViewKt;
import ui.selectiontree.TreeNode;

public final class t implements p{
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final int b;

   public t(Object first,Object second,Object third,int changed,int attr) {
        this.a = attr;
        this.c = first;
        this.d = second;
        this.e = third;
        this.b = changed;
    }

/**
 * When the first argument's static type is String, overload resolution picks this constructor and
 * it swaps slots. The String goes to d and the second argument to c, which is the layout that
 * cases 10 and 11 read.
 */
public t(String line,Object thing,Object content,int changed,int attr) {
        this.a = attr;
        this.d = line;
         this.c = thing;
          this.e = content;
          this.b = changed;
        
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Returned by cases 7 onward in place of any result from their callee.
        x_2 unit = x_2.a;
        int selector=this.a;
        
        switch (selector) {
            case 0 :
        // Cases 0 to 6 pass the change argument cast to Integer, so a value of another type throws
        // ClassCastException before the callee runs.
        return CanvasKt.a((Modifier)this.c,(String)this.d,(f4.l) this.e, this.b,(Composer)composer,(Integer)changed);
            case 1 : 
        return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession)this.c,(TextContextMenuDataProvider)this.d,(f4.a_2)this.e,this.b,(Composer)composer,(Integer)changed );
        case 2 : 
     return BasicTextContextMenuProviderKt.b((ProvidableCompositionLocal)this.c,(f4.s_2)this.d,(p)this.e,this.b,(Composer)composer,(Integer)changed);
     case 3 :
     return AndroidSelectionHandles_androidKt.b((OffsetProvider)this.c,(Alignment)this.d,(p)this.e,this.b,(Composer)composer,(Integer)changed);
     case 4 :
     return ComposableLambdaImpl.l((ComposableLambdaImpl)this.c,this.d,this.e,this.b,(Composer)composer,(Integer)changed);
     case 5 :
     return LifecycleEffectKt.m((LifecycleOwner)this.c,(LifecycleStartStopEffectScope)this.d,(f4.l) this.e,this.b,(Composer)composer,(Integer)changed);
     case 6 :
     return LifecycleEffectKt.f((LifecycleOwner)this.c,(LifecycleResumePauseEffectScope)this.d,(f4.l) this.e,this.b,(Composer)composer,(Integer)changed);
     case 7 : {
    ClassnameListActivity activity = (ClassnameListActivity)this.c;
    ((Integer)changed).getClass();
    int stability = ClassnameListActivity.stability;
    // The change argument is only checked for null and type. As in every case from 7 on, the
    // callee instead gets b with its lowest bit set, passed through updateChangedFlags.
    activity.ClassnameItemView((AnnotatedString)d,(f4.a_2) this.e,(Composer)composer,RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
    return unit;
     }
     case 8 : {
    ClassnameListActivity activity = (ClassnameListActivity)this.c;
    ((Integer)changed).getClass();
    int stability = ClassnameListActivity.stability;
    activity.SearchView((MutableState)this.d,(f4.l) this.e,(Composer)composer,RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
    return unit;
     }
     case 9 :
    ((Integer)changed).intValue();
    ResetPasswordFormsKt.resetPasswordView((ColumnScope)this.c,(MutableState) this.d,(MutableState) this.e,((Composer)composer),RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
 return unit;
  case 10 :
 ((Integer)changed).intValue();
 // Reads d as the first String and c as the second, matching the String constructor, which stores
 // its leading String in d.
 UploadMethodItemKt.UploadMethodItem((String)this.d,(String)this.c,(f4.a_2)this.e,(Composer)composer,RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
 return unit;
case 11 : 
((Integer)changed).getClass();
UrlImageKt.AsyncImage((String)this.d,(Modifier)this.c,(ContentScale)this.e,(Composer)composer,RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
 return unit;
default : 
((Integer)changed).intValue();
// Any selector above 11 or below 0 lands here, expecting a Modifier in c and a TreeNode in d.
ClassTreeViewKt.ClassItemIcon((Modifier)this.c,(TreeNode)this.d,(f4.a_2)this.e,(Composer)composer,RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
return unit;
}
     }
}
