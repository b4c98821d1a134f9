/*
 * Contract for an adapter holding a replaceable, appendable list of typed models.
 */
package com.tencent.qcloud.tuiplayer.shortvideo.ui.adapter;

import java.util.List;

public interface ITUIShortVideoAdapter<T> {
    void setModels(List<T> models);
    void appendModels(List<T> models);
    List<T> getCurrentModels();
}
