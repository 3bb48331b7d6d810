/*
 * Unwraps server responses boxed in BaseData or BaseJson by sending each request through
 * RxScheduler.Obs_io_main() and, in the overloads that take a view, binding it to
 * view.bindAutoDispose(). Every handler branches on the response code. SUCCESS hands the payload
 * to the caller's callback: data, the list, or msg for rNetS. TOKEN_FAIL sends the view to login,
 * and any other code takes the failure path. When a view is given, every outcome first calls
 * onHideLoading, so loading is closed on all paths. Stream errors are logged with their full stack
 * trace under the tag jhttp.
 */
package com.dorrevan.myapplication.net

import android.util.Log
import com.dorrevan.myapplication.bean.BaseData
import com.dorrevan.myapplication.bean.BaseJson
import com.dorrevan.myapplication.constant.ConstantCode
import com.dorrevan.myapplication.controller.BaseView
import com.almevo.utils.LogUtils
import io.reactivex.Observable

/*
* 请求网络装箱，进行自动解箱
* */
object JNet {
    /** The same call as rNet(observable, view, success), as an extension of the request. */
    @JvmName("rNetOf")
    inline fun <T> Observable<BaseData<T>?>.rNet(view: BaseView, crossinline success: (T) -> Unit) = rNet(this, view, success)

    /*
    * 对象
    * */
    inline fun <T> rNet(
        observable: Observable<BaseData<T>?>,
        view: BaseView,
        crossinline success: (T) -> Unit
    ) {
        observable.compose(RxScheduler.Obs_io_main())
            .`as`(view.bindAutoDispose())
            .subscribe({ t: BaseData<T>? ->
                if (ConstantCode.SUCCESS == t!!.code) {
                    // Loading is hidden before success runs, so a loading state that success starts
                    // again is not hidden at once.
                    view.onHideLoading()
                    // T is not reified, so this cast is not checked at runtime; a payload of the
                    // wrong type only fails later, where the value is used as a concrete type.
                    success(t.data as T)
                } else if (ConstantCode.TOKEN_FAIL == t.code) {
                    view.onHideLoading()
                    // A token failure goes to login without calling onFail, so no failure message
                    // reaches the view.
                    view.toLogin()
                } else {
                    view.onHideLoading()
                    view.onFail(t.msg)
                }
            }) { e: Throwable ->
                view.onHideLoading()
                // The user-facing text is only the throwable's toString; the full stack trace goes
                // to the log below.
                view.onFail(e.toString())
                LogUtils.e("jhttp", Log.getStackTraceString(e))
            }
    }

    /*
    * 对象
    * */
    inline fun <T> rNet(
        observable: Observable<BaseData<T>?>,
        crossinline success: (T) -> Unit
    ) {
        // No view is bound, so this subscription is not tied to any view. A non-success code
        // produces no callback at all. Because this is a plain RxJava subscribe, an exception
        // thrown by t!! or by success is routed to the error handler, which only logs it.
        observable.compose(RxScheduler.Obs_io_main())
            .subscribe({ t: BaseData<T>? ->
                if (ConstantCode.SUCCESS == t!!.code) {
                    success(t.data as T)
                }
            }) { e: Throwable ->
                LogUtils.e("jhttp", Log.getStackTraceString(e))
            }
    }

    /*
    * 对象
    * */
    inline fun <T> rNet(
        observable: Observable<BaseData<T>?>,
        view: BaseView,
        dialog: Boolean = false,
        crossinline success: (T) -> Unit
    ) {
        // Loading is shown only when dialog is true, yet every branch below still calls
        // onHideLoading.
        if (dialog) {
            view.onShowLoading()
        }
        observable.compose(RxScheduler.Obs_io_main())
            .`as`(view.bindAutoDispose())
            .subscribe({ t: BaseData<T>? ->
                if (ConstantCode.SUCCESS == t!!.code) {
                    view.onHideLoading()
                    success(t.data as T)
                } else if (ConstantCode.TOKEN_FAIL == t.code) {
                    view.onHideLoading()
                    view.toLogin()
                } else {
                    view.onHideLoading()
                    view.onFail(t.msg)
                }
            }) { e: Throwable ->
                view.onHideLoading()
                view.onFail(e.toString())
                LogUtils.e("jhttp", Log.getStackTraceString(e))
            }
    }

    //所有数据
    inline fun <T> rNet(
        observable: Observable<BaseData<T>?>,
        view: BaseView,
        dialog: Boolean = false,
        crossinline success: (T) -> Unit,
        crossinline fail: (String) -> Unit
    ) {
        if (dialog) {
            view.onShowLoading()
        }
        // Same code dispatch as the overload above, except that failures go to the caller's fail
        // callback instead of view.onFail.
        observable.compose(RxScheduler.Obs_io_main())
            .`as`(view.bindAutoDispose())
            .subscribe({ t: BaseData<T>? ->
                if (ConstantCode.SUCCESS == t!!.code) {
                    view.onHideLoading()
                    success(t.data as T)
                } else if (ConstantCode.TOKEN_FAIL == t.code) {
                    view.onHideLoading()
                    view.toLogin()
                } else {
                    view.onHideLoading()
                    fail(t.msg)
                }
            }) { e: Throwable ->
                view.onHideLoading()
                // A stream error passes the whole stack trace text to fail, not e.toString() as
                // the other overloads do.
                fail(Log.getStackTraceString(e))
                LogUtils.e("jhttp", Log.getStackTraceString(e))
            }
    }

    /*
    *返回是集合
    * */
    inline fun <V : BaseView, T> rNetArray(
        observable: Observable<BaseJson<T>?>,
        view: V,
        crossinline block: (List<T>) -> Unit
    ) {
        observable.compose(RxScheduler.Obs_io_main())
            .`as`(view.bindAutoDispose())
            .subscribe({ t: BaseJson<T>? ->
                if (ConstantCode.SUCCESS == t!!.code) {
                    view.onHideLoading()
                    // BaseJson's data is passed on directly as the list.
                    block(t.data)
                } else if (ConstantCode.TOKEN_FAIL == t.code) {
                    view.onHideLoading()
                    view.toLogin()
                } else {
                    view.onHideLoading()
                    view.onFail(t.msg)
                }
            }) { e: Throwable ->
                view.onHideLoading()
                view.onFail(e.toString())
                LogUtils.e("jhttp", Log.getStackTraceString(e))
            }
    }

    //只返回消息
    inline fun <V : BaseView> rNetS(
        observable: Observable<BaseData<Any>?>,
        view: V,
        crossinline block: (String) -> Unit
    ) {
        observable.compose(RxScheduler.Obs_io_main())
            .`as`(view.bindAutoDispose())
            .subscribe({ t: BaseData<Any>? ->
                if (ConstantCode.SUCCESS == t!!.code) {
                    view.onHideLoading()
                    // On success the caller receives the server message; any data in the response
                    // is ignored.
                    block(t.msg)
                } else if (ConstantCode.TOKEN_FAIL == t.code) {
                    view.onHideLoading()
                    view.toLogin()
                } else {
                    view.onHideLoading()
                    view.onFail(t.msg)
                }
            }) { e: Throwable ->
                view.onHideLoading()
                view.onFail(e.toString())
                // As in every overload, the stack trace is logged after the view has already been
                // told of the failure.
                LogUtils.e("jhttp", Log.getStackTraceString(e))
            }
    }


}
