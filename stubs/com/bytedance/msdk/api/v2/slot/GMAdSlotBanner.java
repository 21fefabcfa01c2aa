// Stand-in for the ad-mediation SDK (an ad service: not rebuilt here): a banner's slot. Its
// placeholder uses the image size and the close button; the banner size and the refresh time are
// taken and left unused.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {

    private int imageAdWidth;
    private int imageAdHeight;
    private boolean allowShowCloseBtn;

    public int getImageAdWidth() {
        return imageAdWidth;
    }

    public int getImageAdHeight() {
        return imageAdHeight;
    }

    public boolean isAllowShowCloseBtn() {
        return allowShowCloseBtn;
    }

    public static class Builder {
        private final GMAdSlotBanner slot = new GMAdSlotBanner();

        public Builder setBannerSize(int bannerSize) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.imageAdWidth = width;
            slot.imageAdHeight = height;
            return this;
        }

        public Builder setRefreshTime(int seconds) {
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            slot.allowShowCloseBtn = allow;
            return this;
        }

        public GMAdSlotBanner build() {
            return slot;
        }
    }
}
