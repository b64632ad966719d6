/*
 * Provides extensions that build ViewBinding objects by calling the binding class's static
 * inflate(LayoutInflater) through reflection, for activities, dialogs and plain inflaters, plus a
 * fragment delegate, a fragment view-destroy hook and a click debouncer sharing one global
 * timestamp.
 */
package com.pribero.calendar.nlb.base

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import kotlin.LazyThreadSafetyMode

/**
 * Shared by every singleClick listener, so a click on one view also throttles clicks on other
 * views.
 */
var lastClickTime: Long = 0

/*通过反射创建binding*/
inline fun <reified VB : ViewBinding> Activity.viewBind() = lazy(LazyThreadSafetyMode.NONE) {
    val bind = layoutInflater.let {
        // The method is static, hence the null receiver on invoke.
        val inflate = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        val invoke = inflate.invoke(null, layoutInflater) as VB
        // The content view is set only on the first read of the lazy value;
        // LazyThreadSafetyMode.NONE means that read must stay on one thread.
        setContentView(invoke.root)
        invoke
    }
    bind
}

/*通过反射创建binding*/
inline fun <reified VB : ViewBinding> Dialog.viewBind() = lazy(LazyThreadSafetyMode.NONE) {
    val bind = layoutInflater.let {
        val inflate = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        val invoke = inflate.invoke(null, layoutInflater) as VB
        setContentView(invoke.root)
        invoke
    }
    bind
}

/*通过反射创建binding*/
@Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
inline fun <reified VB : ViewBinding> inflateBinding(layoutInflater: LayoutInflater): VB = run {
    val inflate = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
    inflate.invoke(null, layoutInflater) as VB
}

inline fun <reified VB : ViewBinding> Fragment.viewBind(): FragmentBindingDelegate<VB> {
    return FragmentBindingDelegate(VB::class.java)
}

fun Fragment.doOnDestroyView(block: () -> Unit) {
    // viewLifecycleOwner throws if the fragment has no view, so call this only once the view
    // exists; its ON_DESTROY matches onDestroyView.
    viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroyView() {
            block()
        }
    })
}

/**
 * 防止重复点击,time=0为不设置，默认为800ms
 */
fun <T : View> T.singleClick(time: Long = 800, block: (T) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // With time 800 and the last click at 1000 ms, a click at 1500 is dropped (500 is not
            // above 800) and one at 1900 runs; Checkable views always run.
            if (currentTimeMillis - lastClickTime > time || this@singleClick is Checkable) {
                lastClickTime = currentTimeMillis
                block(this@singleClick)
            }
        }
    })
}
