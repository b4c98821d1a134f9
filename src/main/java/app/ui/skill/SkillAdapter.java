/*
 * Shows skills as tappable text labels and keeps the ids of the chosen ones, as strings, in
 * selectedSkillIds. A tap toggles a skill: a selected one is removed, and an unselected one is
 * added unless three are already chosen, in which case a toast is shown and nothing changes. Each
 * change redraws the whole list, and binding picks the filled or outlined style by checking
 * whether the id is in the list. Callers supply data with setSkills and may seed or read the
 * selection with setSelectedSkillIds and getSelectedSkillIds.
 */
package app.ui.skill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util.Logger2;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.Skill;

/**
 * Adapter for picking at most three skills.
 */
public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.SkillViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<Skill> skills;
    /**
     * setSelectedSkillIds stores the caller's list itself, so later taps change that same list.
     */
    private List<String> selectedSkillIds = new ArrayList<>();
    /**
     * Picks new_like_skill_item_layout2 over the default item layout in onCreateViewHolder.
     */
    private boolean useSecondLayout;

    public SkillAdapter(Context context, boolean useSecondLayout) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.useSecondLayout = useSecondLayout;
    }

    @Override
    public void onBindViewHolder(final SkillViewHolder holder, int position) {
        try {
            final Skill skill = skills.get(position);
            holder.skillText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ids are compared in String.valueOf(getSid()) form, so seeded ids must use
                    // that same form to show as selected.
                    if (selectedSkillIds.contains(String.valueOf(skill.getSid()))) {
                        selectedSkillIds.remove(String.valueOf(skill.getSid()));
                        notifyDataSetChanged();
                        return;
                    } else {
                        // Example: with three ids chosen, tapping a fourth skill shows the toast
                        // and leaves the list as it is; deselecting one first lets the add go
                        // through.
                        if (selectedSkillIds.size() >= 3) {
                            AppUtils.showToast(R.string.choose_more_three);
                            return;
                        }
                        selectedSkillIds.add(String.valueOf(skill.getSid()));
                        notifyDataSetChanged();
                    }
                }
            });

            holder.skillText.setText(skill.getName());
            if (selectedSkillIds.contains(String.valueOf(skill.getSid()))) {
                holder.skillText.setBackgroundResource(R.drawable.shape_rect_corners_50_main_btn_color);
                holder.skillText.setTextColor(context.getResources().getColor(R.color.main_primary_text_color));
            } else {
                holder.skillText.setBackgroundResource(R.drawable.shape_rect_corners_50_transparent_stroke_1dp_dddddd);
                holder.skillText.setTextColor(context.getResources().getColor(R.color.gray_99));
            }
        } catch (Exception e) {
            // Any binding error is logged and swallowed, so that row may keep the content of its
            // previous binding.
            Logger2.getInstance().error(e);
        }
    }

    @Override
    public SkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.new_like_skill_item_layout;
        if (useSecondLayout)
            layout = R.layout.new_like_skill_item_layout2;

        View view = inflater.inflate(layout, parent, false);
        SkillViewHolder viewHolder = new SkillViewHolder(view);
        viewHolder.skillText = (TextView) view.findViewById(R.id.new_like_top_skill_item_text);
        return viewHolder;
    }

    public void setSkills(List<Skill> skills) {
        // Only stores the list; the RecyclerView redraws after the adapter is notified.
        this.skills = skills;
    }

    public void setSelectedSkillIds(List<String> ids) {
        this.selectedSkillIds = ids;
    }

    public List<String> getSelectedSkillIds() {
        return selectedSkillIds;
    }

    @Override
    public int getItemCount() {
        // Zero until setSkills supplies a list, so nothing is bound before then.
        return skills == null ? 0 : skills.size();
    }

    public static class SkillViewHolder extends RecyclerView.ViewHolder {
        TextView skillText;

        public SkillViewHolder(View itemView) {
            super(itemView);
        }
    }
}
