/*
 * Groups small data classes that each carry an integer type or index, some also holding an
 * Activity, a String payload or a MultiAdListener. None of them has behaviour, so each field keeps
 * whatever value its creator passes. Every field is a var, so receivers can change it after
 * construction.
 */
package com.tf.likepicturesai.entity.event

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ad.listener.MultiAdListener

/**
 * The nested classes are not inner, so they are built without a CommonEvent instance, for example
 * CommonEvent.AppExitEvent(1).
 */
class CommonEvent {
    data class AnswerEvent(
        var type: Int,
        var activity: Activity,
        var questionId: Int,
        var trunk: Int,
        var answerSelect: String
    )

    data class AnswerVITEvent(
        var type: Int
    )

    data class ADVideoLoadEvent(
        var type: Int,
        var activity: Activity
    )

    data class ADVideoEvent(
        var type: Int,
        var activity: Activity,
        var data: String
    )

    data class LipstickGameEvent(
        var type: Int
    )

    data class ArcConverEvent(
        var type: Int
    )

    data class ADLoadingEvent(
        var type: Int
    )

    data class AppTimeReportEvent(
        var type: Int
    )

    data class ADSplashDoubleEvent(
        var type: Int
    )

    data class AppExitEvent(
        var type: Int
    )

    data class AppKeepingEvent(
        var type: Int
    )

    data class HomeInsertAdExitEvent(
        var type: Int
    )

    /**
     * Unlike the other Activity-carrying classes, activity here may be null, so readers must check
     * it before use.
     */
    data class AppBGShowInsertEvent(
        var type: Int,
        var activity: Activity?
    )

    /**
     * The generated equals and hashCode compare the activity and listener along with type.
     */
    data class ADNativeLoadEvent(
        var type: Int,
        var activity: Activity,
        var mIAdBannerListener: MultiAdListener
    )

    data class InterserAdEvent(
        var index: Int
    )

    data class HomeDataFinishEvent(
        var type: Int
    )

    data class SkinFireDialogDismissEvent(
        var type: Int
    )

    data class SkinSignTabEvent(
        var index: Int
    )

    data class AppUpdateEvent(
        var type: Int,
        var activity: FragmentActivity
    )
}
