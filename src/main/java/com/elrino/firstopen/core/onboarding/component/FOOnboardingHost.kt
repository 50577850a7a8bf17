package com.elrino.firstopen.core.onboarding.component

import android.widget.FrameLayout
import com.ads.control.helper.adnative.NativeAdHelper
import com.elrino.firstopen.core.ads.config.NativeConfig
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Parent của màn hình onboarding
 */
interface FOOnboardingHost {

    /**
     * Implemented by the activity hosting the pages; children obtain it by casting their context.
     */
    interface Parent {

        /**
         * Hủy quảng cáo ở màn tiếp theo
         */
        fun cancelAdNextScreen()

        /**
         * Chuyển trang
         */
        fun nextPage()

        /**
         * Lấy NativeAdHelper từ parent
         *
         * @param children của parent
         * @return [NativeAdHelper]
         */
        fun getChildrenNativeAd(children: Children): NativeAdHelper?

        /**
         * Tìm vị trí của children
         *
         * @param children cần tìm vị trí
         * @return index của children
         */
        fun getIndexOfChildren(children: Children): Int

        /**
         * Lấy [Children] tiếp theo của parent
         *
         * @param children hiện tại
         * @return children tiếp theo hoặc null nếu không có
         */
        fun getNextChildren(children: Children): Children?
    }

    interface Children {

        /**
         * Có cho phép reload quảng cáo khi quay lại màn hình không
         *
         * @return true nếu cho phép reload
         */
        fun enableReloadAdWhenReturnPage(): Boolean = true

        /**
         * Parent của trang
         */
        val parent: Parent

        /**
         * FrameLayout chứa quảng cáo native
         */
        fun getContainerNativeAd(): FrameLayout?

        /**
         * ShimmerFrameLayout chứa shimmer của quảng cáo native
         */
        fun getShimmerNativeAd(): ShimmerFrameLayout?

        /**
         * Cấu hình quảng cáo native
         */
        fun getNativeConfig(): NativeConfig?

        /**
         * Load quảng cáo
         */
        fun requestAd()

        interface Onboarding : Children {

            /**
             * Hủy quảng cáo
             */
            fun cancelAd()
        }

        interface AdFullScreen : Children {

            /**
             * Cho phép chuyển trang tự động
             *
             * @return true nếu cho phép chuyển trang
             */
            fun enableAutoNextPage(): Boolean
        }
    }
}
