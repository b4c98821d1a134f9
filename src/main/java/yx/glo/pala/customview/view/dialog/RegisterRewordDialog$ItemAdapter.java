/*
 * Binds registration reward entries to list rows. The constructor fixes the row layout, and
 * BaseQuickAdapter calls convert once per bound row, which loads the entry's image through
 * ImageLoader and puts its getNum text in the content view.
 */
package yx.glo.pala.customview.view.dialog;

import android.widget.ImageView;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.http.RegRewordResponse;

public class RegisterRewordDialog$ItemAdapter extends BaseQuickAdapter<RegRewordResponse.RegReword, BaseViewHolder>
{
    @Override
    protected void convert(BaseViewHolder helper, RegRewordResponse.RegReword reword)
    {
        ImageLoader.loadImage((ImageView) helper.getView(R.id.dialog_reg_reword_item_img), reword.getImg());
        helper.setText(R.id.dialog_reg_reword_item_content, reword.getNum());
    }

    protected RegisterRewordDialog$ItemAdapter()
    {
        super(R.layout.dialog_reg_reword_item);
    }
}
