package com.tf.likepicturesai.presenter

import app.net.callback.ClothesListCallback
import app.config.AppUtils
import com.tf.likepicturesai.entity.api.CommonApi
import com.tf.likepicturesai.netreq.RetrofitManagerUtil
import com.tf.likepicturesai.netreq.load.loadResultJD

class AttiredItemPresenter : ApiPresenter() {

    /**
     * The request sends type and page; page is also handed back unchanged so the view can tell
     * which page the items belong to.
     */
    fun loadAttiredItems(type: Int, page: Int, view: ClothesListCallback) {
        //Host配置
        if (AppUtils.isProxyEnabled()) {
            RetrofitManagerUtil.baseUrl = ""
        }
        RetrofitManagerUtil.getInstance(CommonApi::class.java)
                .onAttiredItem(type, page).loadResultJD(
            disposables,
            view,
            {
                view.onClothesLoaded(page, it)
            },
            {
            },
            { false }
        )

    }
}
