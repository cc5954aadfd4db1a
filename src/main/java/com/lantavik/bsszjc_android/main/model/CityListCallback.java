/*
 * Delivers the default city-list reply to the presenter of the MainFragmentModelImpl it was built
 * with. A decoded body goes to onCitiesLoaded, and an empty body or a failed request becomes a
 * localized string for showError; a released model, whose presenter is null, gets nothing.
 */
package com.lantavik.bsszjc_android.main.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.CityListResponseBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CityListCallback implements Callback<CityListResponseBean> {
    final MainFragmentModelImpl model;

    CityListCallback(MainFragmentModelImpl model) {
        this.model = model;
    }

    @Override
    public void onResponse(Call<CityListResponseBean> call, Response<CityListResponseBean> response) {
        if (model.presenter != null) {
            // Retrofit gives a null body for non-2xx statuses, so an HTTP error lands in the
            // illegal_callback_value branch rather than onFailure.
            if (response != null && response.body() != null) {
                List<CityListResponseBean.DataBean> dataList = response.body().getData();
                model.presenter.onCitiesLoaded(dataList);
            } else {
                model.presenter.showError(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<CityListResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            model.presenter.showError(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
