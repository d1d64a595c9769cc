/*
 * Sends the user card authentication request through RequestExcutor and reports the outcome to a
 * two-argument Kotlin callback. The context given at construction is used both to execute the
 * request and to build the JSON callback, so it must stay valid while requests are in flight.
 */
package com.draremex.academy.course.repository;

import android.content.Context;

import com.draremex.academy.course.request.AuthRequest;
import com.draremex.academy.course.vo.UserAuthVo;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class OkgoRepository {

    private final Context context;

    public OkgoRepository(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void userCardAuth(
            final AuthRequest.AuthBean body,
            final Function2<? super Boolean, ? super UserAuthVo, Unit> callBack
    ) {
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(callBack, "callBack");

        RequestExcutor.execute(context, new AuthRequest(body), new HxJsonCallBack<UserAuthVo>(context) {
            @Override
            public void onFail(Throwable throwable) {
                // On failure the callback gets false and no data; the throwable is not passed on.
                callBack.invoke(false, null);
            }

            @Override
            public void onSuccess(LzyResponse<UserAuthVo> lzyResponse) {
                // Success reports true, but the data is null when the response itself is null, so
                // callers must not read true as a guarantee of data.
                callBack.invoke(true, lzyResponse != null ? lzyResponse.getData() : null);
            }
        });
    }

}
