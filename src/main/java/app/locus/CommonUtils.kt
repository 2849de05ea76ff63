/*
 * Collects static helpers used across the app: a permission check that also consults the
 * permission's app op, show and hide helpers with an optional 150 ms fade, wrapping of Provider
 * instances, a call retried with the Binder calling identity cleared, an RxJava error report for
 * reused subscribers, a Koin view-model mark and a ConstraintLayout aspect-ratio setter. The only
 * shared state is a weak map from bean definitions to property maps, which markAsViewModel fills.
 * No helper depends on another having been called first.
 */
package app.locus

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.Process
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import app.events.Provider
import app.events.ValueSupplier

import com.google.android.gms.internal.measurement.y0_2
import com.google.android.gms.internal.measurement.zzic

import compat.AppOpsHelper

import io.reactivex.exceptions.ProtocolViolationException

import java.io.Serializable

import org.koin.core.definition.BeanDefinition

import io.reactivex.plugins.RxJavaPlugins

import java.util.WeakHashMap

object CommonUtils {

    /**
     * Returns PERMISSION_DENIED when the permission itself is missing or no package is known for
     * the uid, -2 when an app op blocks it, and PERMISSION_GRANTED otherwise. Because -2 is
     * distinct, callers can tell an app-op block from a plain denial. Below API 23 the permission
     * check alone decides.
     */
    @JvmStatic
    fun checkSelfPermissionOp(context: Context, permission: String): Int {
        // This is only a starting value, and every path that reaches the final return assigns it
        // first.
        var opResult = -1

        val pid = Process.myPid()
        val uid = Process.myUid()
        var packageNameTmp = context.packageName

        // step 1: check if context has the permission
        val contextPermissionResult = context.checkPermission(permission, pid, uid)
        if (contextPermissionResult == PackageManager.PERMISSION_DENIED) {
            // Context does not have the permission
            return PackageManager.PERMISSION_DENIED
        }

        // step 2: use the app ops to check if the underlying permission has been revoked
        // This is only possible if the system supports app ops (>= Android Marshmallow)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A null op means the permission has no app op, so the runtime check that already
            // passed decides.
            val appop = AppOpsManager.permissionToOp(permission)
            if (appop == null) {
                // No app op defined for the permission
                opResult = PackageManager.PERMISSION_GRANTED
            } else {
                // Determine the right package name to use
                if (packageNameTmp == null) {
                    val packageNames = context.packageManager.getPackagesForUid(uid)
                    if (packageNames == null || packageNames.isEmpty()) {
                        // no package name is known for the uid
                        return PackageManager.PERMISSION_DENIED
                    } else {
                        packageNameTmp = packageNames[0]
                    }
                }

                val uid1 = Process.myUid()
                val packageName1 = context.packageName

                val uid2 = uid
                val packageName2 = packageNameTmp
                if (uid1 == uid2 && packageName1 == packageName2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Check the calling uid first, then this app's own uid
                        val appOpsManager =
                            AppOpsHelper.Api29.getAppOpsManager(context)
                        // The second check runs only when the first returns PERMISSION_GRANTED, so
                        // a block for the calling uid ends the check there.
                        opResult =
                            AppOpsHelper.Api29.checkOpNoThrow(
                                appOpsManager, appop, Binder.getCallingUid(), packageName2
                            )
                        if (opResult == PackageManager.PERMISSION_GRANTED) {
                            opResult = AppOpsHelper.Api29.checkOpNoThrow(
                                appOpsManager, appop, uid2, AppOpsHelper.Api29.getOpPackageName(context)
                            )
                        }
                    } else {
                        opResult = AppOpsHelper.checkOp(context, appop, packageName2)
                    }
                } else {
                    opResult = AppOpsHelper.checkOp(context, appop, packageName2)
                }

                // Every mode other than MODE_ALLOWED, such as MODE_IGNORED or MODE_ERRORED,
                // becomes -2.
                if (opResult == AppOpsManager.MODE_ALLOWED) {
                    // access is allowed by app op
                    opResult = PackageManager.PERMISSION_GRANTED
                } else {
                    // access is denied by app op
                    opResult = -2
                }
            }
        } else {
            // There is no app ops, so we can assume that the underlying permission has not been
            // revoked
            opResult = PackageManager.PERMISSION_GRANTED
        }

        return opResult
    }

    // the form compiled callers use: the last argument marks which arguments took their defaults
    @JvmStatic
    fun fadeIn(view: View, withAnim: Boolean, defaults: Int) = fadeIn(view, withAnim)

    @JvmStatic
    fun fadeOut(view: View, withAnim: Boolean, defaults: Int) = fadeOut(view, withAnim)

    /**
     * With animation, the alpha tween to 1 starts at once and VISIBLE is set 150 ms later through
     * a Handler, which needs a Looper on the calling thread. Without animation, only the
     * visibility changes and alpha is left as it is.
     */
    @JvmStatic
    fun fadeIn(view: View, withAnim: Boolean = false) {
        if (withAnim) {
            view.animate().alpha(1.0F)
            Handler().postDelayed({ view.visibility = View.VISIBLE }, 150L)
        } else {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Works like fadeIn in reverse: the view keeps its layout space while it fades to alpha 0 and
     * becomes GONE 150 ms later.
     */
    @JvmStatic
    fun fadeOut(view: View, withAnim: Boolean = false) {
        if (withAnim) {
            view.animate().alpha(0.0F)
            Handler().postDelayed({ view.visibility = View.GONE }, 150L)
        } else {
            view.visibility = View.GONE
        }
    }

    @JvmStatic fun hide(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Changes visibility only, so a view left at alpha 0 by an animated fadeOut stays transparent;
     * setVisible also resets alpha.
     */
    @JvmStatic fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) view.alpha = 1f
    }

    /**
     * Wraps at most once: a y0_2 or zzic comes back unchanged, a Serializable provider is wrapped
     * in zzic, and any other provider is wrapped in y0_2.
     */
    @JvmStatic
    fun <T> makeSerializable(provider: Provider<T>): Provider<T> {
        return if (provider is y0_2<*> || provider is zzic<*>) {
            provider
        } else if (provider is Serializable) {
            zzic(provider)
        } else {
            y0_2(provider)
        }
    }

    /**
     * Calls zza as it is. Only a SecurityException triggers a second call with the calling
     * identity cleared, and the finally block restores the identity even if that retry throws.
     * Other exceptions from the first call, and any exception from the retry, reach the caller.
     */
    @JvmStatic
    fun <V> callWithClearedIdentity(call: ValueSupplier<V>): V {
        return try {
            call.zza()
        } catch (secEx: SecurityException) {
            val identity = Binder.clearCallingIdentity()
            try {
                call.zza()
            } finally {
                Binder.restoreCallingIdentity(identity)
            }
        }
    }

    /**
     * Reports the error through RxJavaPlugins.onError instead of throwing it to the caller.
     */
    @JvmStatic fun reportDuplicateSubscriber(clazz: Class<*>) {
        val className = clazz.name

        RxJavaPlugins.onError(ProtocolViolationException(
            "It is not allowed to subscribe with a(n) $className multiple times. Please create a fresh instance of $className and subscribe that to the target source instead."
        ))
    }

    /**
     * The properties extension below creates this definition's map on first use and returns the
     * same map on later calls.
     */
    @JvmStatic
    fun markAsViewModel(definition: BeanDefinition<*>) {
        definition.properties["isViewModel"] = true
    }

    /** Koin 3 keeps no property map on a definition, so markAsViewModel's marks are kept here. */
    private val definitionProperties = WeakHashMap<BeanDefinition<*>, MutableMap<String, Any>>()

    private val BeanDefinition<*>.properties: MutableMap<String, Any>
        get() = definitionProperties.getOrPut(this) { HashMap() }

    /**
     * Clones the layout's constraints, sets the ratio for targetView and applies the constraints
     * back. The first of *, x or X found is replaced everywhere by a colon, so "16x9" becomes
     * "16:9"; a ratio that already uses a colon passes through unchanged.
     */
    @JvmStatic
    fun setAspectRatio(layout: ConstraintLayout, targetView: Int, aspectRatio: String) {
        val set = ConstraintSet()
        set.clone(layout)
        var ratio = aspectRatio
        if (aspectRatio.contains("*")) ratio = aspectRatio.replace("*", ":")
        else if (aspectRatio.contains("x")) ratio = aspectRatio.replace("x", ":")
        else if (aspectRatio.contains("X")) ratio = aspectRatio.replace("X", ":")
        set.setDimensionRatio(targetView, ratio)
        set.applyTo(layout)
        layout.setConstraintSet(null)
        layout.requestLayout()
    }
}
