/*
 * Turns the outcome of a Retrofit call that returns NormalResponseBean into a success or failure
 * call on the presenter of the UploadRecordModelImpl it was built with. The presenter field is
 * read only when the callback fires, so a presenter cleared in the meantime receives nothing.
 */
package com.lantavik.bsszjc_android.english_homework.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.NormalResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ExerciseCallback implements Callback<NormalResponseBean> {

    final UploadRecordModelImpl model;

    ExerciseCallback(UploadRecordModelImpl uploadRecordModel) {
        this.model = uploadRecordModel;
    }

    @Override
    public void onResponse(Call<NormalResponseBean> call, Response<NormalResponseBean> response) {
        if (model.presenter != null) {
            // Retrofit leaves the body null for non-2xx replies, so those land in the
            // illegal-value branch. Code "0" means success; any other code, including a null one,
            // passes the server message on.
            if (response != null&&response.body()!=null)
                if ("0".equals(response.body().getCode()))
                    model.presenter.onStudentQuestionSuccess();
                else model.presenter.onStudentQuestionFailed(response.body().getMsg());
            else

                model.presenter.onStudentQuestionFailed(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
        }
    }

    @Override
    public void onFailure(Call<NormalResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            model.presenter.onStudentQuestionFailed(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
