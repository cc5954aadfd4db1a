/*
 * Reports one city-list request made through loadCityListAt back to the model's presenter, tagged
 * with the index supplied when the request was queued. Each request gets its own instance, so
 * concurrent loads each return their own index; nothing is delivered once release has cleared the
 * presenter.
 */
package com.lantavik.bsszjc_android.main.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.CityListResponseBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CityListIndexCallback implements Callback<CityListResponseBean> {
    final MainFragmentModelImpl model;
    /**
     * Passed back unchanged; this class never checks its range.
     */
    final int index;

    CityListIndexCallback(MainFragmentModelImpl model, int index) {
        this.model = model;
        this.index = index;
    }

    @Override
    public void onResponse(Call<CityListResponseBean> call, Response<CityListResponseBean> response) {
        if (model.presenter != null) {
            // A non-2xx status yields a null body and so takes the error branch.
            if (response != null && response.body() != null) {
                List<CityListResponseBean.DataBean> dataList = response.body().getData();
                model.presenter.onCityListLoaded(index, dataList);
            } else {
                // Errors go to showErrorMessage, which receives no index.
                model.presenter.showErrorMessage(App.getAppContext().getResources().getString(R.string.illegal_callback_value));
            }
        }
    }

    @Override
    public void onFailure(Call<CityListResponseBean> call, Throwable t) {
        if (model.presenter != null) {
            model.presenter.showErrorMessage(App.getAppContext().getResources().getString(R.string.network_exception));
        }
    }
}
