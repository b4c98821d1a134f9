package app.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import yx.glo.pala.component.vlive.fragment.LiveExtendCountrySelAdapter;
import yx.glo.pala.data.bean.live.LiveListBean;

/**
 * Drop-down of the live lists' extended countries: one row per region with its countries in a
 * grid. A tapped country goes to the picked listener; when the window closes the hidden listener
 * is told. The type goes to the rows (2 shows the check mark of the selected country).
 */
public class CountryPopupWindow extends PopupWindow {

    private final LiveExtendCountrySelAdapter adapter;
    private OnCountryPickedListener pickedListener;
    private OnHideListener hideListener;
    private OnDismissListener dismissListener;

    public CountryPopupWindow(Context context, int type) {
        super(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LiveExtendCountrySelAdapter(type);
        list.setAdapter(adapter);
        adapter.setListener((position, childPosition, selValue, selTag) -> {
            if (pickedListener != null) {
                pickedListener.onCountryPicked(position, childPosition, selValue, selTag);
            }
        });
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
        super.setOnDismissListener(() -> {
            if (hideListener != null) {
                hideListener.hide();
            }
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    public void setCountries(List<LiveListBean.ExtendCountryBean> countries) {
        adapter.setNewData(new ArrayList<>(countries));
    }

    public void setData(List<LiveListBean.ExtendCountryBean> countries) {
        setCountries(countries);
    }

    public void setOnCountryPickedListener(OnCountryPickedListener listener) {
        this.pickedListener = listener;
    }

    public void setOnCountryPopHiddenListener(OnHideListener listener) {
        this.hideListener = listener;
    }

    /** Told after the hidden listener, so both can be set. */
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface OnCountryPickedListener {
        /**
         * @param position      the region's row
         * @param childPosition the country's place in the region
         * @param countryValue  the country's value (the list filter)
         * @param countryName   the country's name as shown
         */
        void onCountryPicked(int position, int childPosition, String countryValue, String countryName);
    }

    public interface OnHideListener {
        void hide();
    }
}
