/*
 * Reply carrying resource configuration in data: two BigGift lists (biggift and resources), an
 * HonourProDucts value and two LanguageFile references. BigGift and HonourProDucts are nested
 * types of PayProportionResponse, so a change to them changes what this reply carries too.
 * LanguageFile pairs a url string with an md5_file string.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.http.pay.PayProportionResponse.BigGift;
import yx.glo.pala.data.bean.http.pay.PayProportionResponse.HonourProDucts;

public class CfgGetResourcesResponse extends HttpBaseResponse {
    private CfgResourcesData data;

    public CfgResourcesData getData() {
        return data;
    }

    public void setData(CfgResourcesData data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built and held without a CfgGetResourcesResponse instance,
     * unlike the inner-class payloads elsewhere in this package.
     */
    public static class CfgResourcesData {
        private List<BigGift> biggift;
        /**
         * gift_language_file and language_file share the LanguageFile type but are set
         * independently, so either can be null while the other is present.
         */
        private LanguageFile gift_language_file;
        private HonourProDucts honour_products;
        private LanguageFile language_file;
        private List<BigGift> resources;

        public List<BigGift> getBiggift() {
            return biggift;
        }

        public LanguageFile getGift_language_file() {
            return gift_language_file;
        }

        public HonourProDucts getHonour_products() {
            return honour_products;
        }

        public LanguageFile getLanguage_file() {
            return language_file;
        }

        public List<BigGift> getResources() {
            return resources;
        }

        public void setBiggift(List<BigGift> biggift) {
            this.biggift = biggift;
        }

        public void setGift_language_file(LanguageFile gift_language_file) {
            this.gift_language_file = gift_language_file;
        }

        public void setHonour_products(HonourProDucts honour_products) {
            this.honour_products = honour_products;
        }

        public void setLanguage_file(LanguageFile language_file) {
            this.language_file = language_file;
        }

        public void setResources(List<BigGift> resources) {
            this.resources = resources;
        }
    }

    /**
     * Static and declared at the response level, so both language file fields reuse it, and it can
     * be created without any outer instance.
     */
    public static class LanguageFile {
        private String md5_file;
        private String url;

        public String getMd5_file() {
            return md5_file;
        }

        public String getUrl() {
            return url;
        }

        public void setMd5_file(String md5_file) {
            this.md5_file = md5_file;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
