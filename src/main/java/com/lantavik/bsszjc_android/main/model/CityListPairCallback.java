/*
 * Carries a row and column through one city-list request started by loadCityListPair and returns
 * them, with the decoded list, to onCityPairLoaded. Failures and empty bodies become localized
 * messages for showError, and a released model (null presenter) drops the result.
 */
package com.lantavik.bsszjc_android.main.model;

import com.lantavik.bsszjc_android.R;
import com.lantavik.bsszjc_android.application.App;
import com.lantavik.bsszjc_android.bean.response_bean.CityListResponseBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CityListPairCallback implements Callback<CityListResponseBean> {
    final MainFragmentModelImpl model;
    /**
     * Row and column are echoed unchanged to the presenter; no bounds are checked here.
     */
    final int row;
    final int column;

    CityListPairCallback(MainFragmentModelImpl model, int row, int column) {
        this.model = model;
        this.row = row;
        this.column = column;
    }

    @Override
    public void onResponse(Call<CityListResponseBean> call, Response<CityListResponseBean> response) {
        if (model.presenter != null) {
            // HTTP error statuses give a null body, so they reach the illegal_callback_value
            // message, not onFailure.
            if (response != null && response.body() != null) {
                List<CityListResponseBean.DataBean> dataList = response.body().getData();
                model.presenter.onCityPairLoaded(row, column, dataList);
            } else {
                // Errors go to showError, which receives neither row nor column.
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
