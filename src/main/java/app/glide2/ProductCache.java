/*
 * Keeps the products it is given in one process-wide map keyed by product id and answers image URL
 * and color lookups from it. addProducts must run before any lookup returns data; until then, and
 * for unknown ids, each getter returns an empty string.
 */
package app.glide2;

import java.util.HashMap;
import java.util.List;

import yx.glo.pala.data.bean.user.ProductsBean;

/**
 * In-memory lookup of products by id.
 */
public class ProductCache {

    public static ProductCache getInstance() {
        return InstanceHolder.getInstance();
    }

    private ProductCache() {}

    private HashMap<Integer, ProductsBean> products = new HashMap<>();

    // scene 0 selects the left image, 1 the right image, anything else the webp image
    public String getImageUrl(int productId, int scene) {
        // An empty map and an unknown id both give an empty string; a found bean's field is
        // returned as it is.
        if (products.isEmpty()) return "";

        ProductsBean productsBean = products.get(productId);
        if (productsBean == null) return "";

        if (scene == 0) {
            return productsBean.getLeft_img();
        } else if (scene == 1) {
            return productsBean.getRight_img();
        } else {
            return productsBean.getWebp();
        }
    }

    public String getNameColor(int productId) {
        if (products.isEmpty()) return "";

        ProductsBean productsBean = products.get(productId);
        if (productsBean == null) return "";

        return productsBean.getName_color();
    }

    public String getTextColor(int productId) {
        if (products.isEmpty()) return "";

        ProductsBean productsBean = products.get(productId);
        if (productsBean == null) return "";

        return productsBean.getText_color();
    }

    /**
     * A later product with an id already present replaces the earlier one, and a null list throws
     * NullPointerException at isEmpty.
     */
    public void addProducts(List<ProductsBean> productsList) {
        if (productsList.isEmpty()) return;

        for (int i = 0; i < productsList.size(); i++) {
            ProductsBean productsBean = productsList.get(i);
            products.put(productsBean.getId(), productsBean);
        }
    }


    /**
     * The holder is initialized on first access, so the single instance is created lazily, and the
     * JVM's class initialization creates it only once.
     */
    private static class InstanceHolder {
        private static final  ProductCache INSTANCE = new ProductCache();

        static ProductCache getInstance(){
            return INSTANCE;
        }
    }
}
