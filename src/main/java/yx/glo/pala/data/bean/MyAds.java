package yx.glo.pala.data.bean;

import java.io.Serializable;

/**
 * The "ads" entry of the start-up and pay configuration. Callers only hold it and store it as JSON
 * under "my_ad"; they read none of its fields.
 */
public class MyAds implements Serializable {
}
