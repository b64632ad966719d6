/*
 * Lazily creates a fragment's ViewBinding by calling the binding class's static bind(View) through
 * reflection on the fragment's current view. It caches the binding and clears it when the view
 * lifecycle is destroyed, so a recreated view gets a new binding. Read it only while the view
 * exists, since requireView throws otherwise.
 */
package com.pribero.calendar.nlb.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBindingDelegate<VB : ViewBinding>(private val clazz: Class<VB>) : ReadOnlyProperty<Fragment, VB> {
    private var binding: VB? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        if (binding == null) {
            // bind is static, hence the null receiver.
            binding = clazz
                .getMethod("bind", View::class.java)
                .invoke(null, thisRef.requireView()) as VB

            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroyView() {
                    // Dropping the cache keeps the destroyed view tree from being held while the
                    // fragment lives on.
                    binding = null
                }
            })
        }
        return binding!!
    }
}
