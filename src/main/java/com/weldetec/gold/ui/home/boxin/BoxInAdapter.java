/*
 * Adapts a list of BottomGold products to the box-in rows. getView inflates box_in_item only when
 * there is no row to recycle and caches its views in a BoxInViewHolder through the view tag.
 * bindItem then fills the title, the due days and a percentage rate in which the number and the
 * percent sign get different text sizes. The list given to the constructor is kept by reference,
 * so BoxInListCallback's clears of the activity's goldRates and updateAdapter's appends both
 * change what is shown.
 */
package com.weldetec.gold.ui.home.boxin;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.BottomGold;
import com.weldetec.gold.beans.BoxInGoldStepRateBean;
import com.weldetec.gold.utils.DisplayUtils;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.StringUtils;

import java.util.List;

public class BoxInAdapter extends BaseAdapter
{

    private Context context;
    private List<BottomGold> goldList;
    private LayoutInflater inflater;

    public BoxInAdapter(Context context1, List<BottomGold> list)
    {
        inflater = null;
        inflater = LayoutInflater.from(context1);
        goldList = list;
        context = context1;
    }

    /**
     * Picks the annual rate. Step-rate products (flag "Y") use the first entry of their rate list,
     * and all others use their own yearRate. An empty or null string counts as 0, and a step-rate
     * product with a null or empty list keeps d at 0.
     */
    private void bindItem(int position, BoxInViewHolder boxinviewholder)
    {
        BottomGold bottomgold = (BottomGold)goldList.get(position);
        double d = 0.0D;
        if ("Y".equals(bottomgold.getStepRateFlag()))
        {
            if (bottomgold.getRateList() != null && bottomgold.getRateList().size() != 0)
            {
                String s;
                if (StringUtils.isEmptyOrNull(((BoxInGoldStepRateBean)bottomgold.getRateList().get(0)).getYearRate()))
                {
                    s = "0";
                } else
                {
                    s = ((BoxInGoldStepRateBean)bottomgold.getRateList().get(0)).getYearRate();
                }
                d = Double.valueOf(s);
            }
        } else
        {
            String s2;
            if (StringUtils.isEmptyOrNull(bottomgold.getYearRate()))
            {
                s2 = "0";
            } else
            {
                s2 = bottomgold.getYearRate();
            }
            d = Double.valueOf(s2);
        }
        // The rate is a fraction scaled to percent, e.g. yearRate "0.25" gives
        // String.valueOf(25.0) = "25.0", which formatStr2 formats before the percent sign is
        // appended.
        String s1 = NumberFormatUtils.formatStr2(String.valueOf(100D * d)) + "%";
        // i splits the text for the spans: the number covers [0, i) and the sign covers [i, j).
        // For a six-character result ending in the sign, i is 5 and j is 6.
        int i = s1.indexOf("%");
        int j = s1.length();
        // Only the row at position 3 gets color #ffc22222 and the box_in_icon_red drawable; every
        // other row gets #ffffc801 and the yellow icon.
        if (3 == position)
        {
            boxinviewholder.rootView.setBackgroundColor(Color.parseColor("#ffc22222"));
            boxinviewholder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.box_in_icon_red));
            boxinviewholder.rateText.setTextColor(Color.parseColor("#ffc22222"));
            if (i != -1)
            {
                Spannable spannable = new SpannableString(s1);
                // The number is drawn at 34sp and the percent sign at 23sp, both converted to
                // pixels; flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                spannable.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(context, 34F)), 0, i, 33);
                spannable.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(context, 23F)), i, j, 33);
                boxinviewholder.rateText.setText(spannable);
            } else
            {
                boxinviewholder.rateText.setText(s1);
            }
        } else
        {
            boxinviewholder.rootView.setBackgroundColor(Color.parseColor("#ffffc801"));
            boxinviewholder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.box_in_icon_yellow));
            boxinviewholder.rateText.setTextColor(Color.parseColor("#ffffc801"));
            if (i != -1)
            {
                Spannable spannable1 = new SpannableString(s1);
                spannable1.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(context, 34F)), 0, i, 33);
                spannable1.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(context, 23F)), i, j, 33);
                boxinviewholder.rateText.setText(spannable1);
            } else
            {
                boxinviewholder.rateText.setText(s1);
            }
        }
        boxinviewholder.titleText.setText(bottomgold.getName());
        boxinviewholder.dueText.setText(bottomgold.getDueTime() + "\u5929");
    }

    /**
     * Runs once per inflated row, so recycled rows reuse the cached views instead of calling
     * findViewById again.
     */
    private void bindViews(View view, BoxInViewHolder boxinviewholder)
    {
        boxinviewholder.rootView = view.findViewById(R.id.sta_color);
        boxinviewholder.icon = (ImageView)view.findViewById(R.id.sta_icon);
        boxinviewholder.titleText = (TextView)view.findViewById(R.id.box_in_item_title);
        boxinviewholder.dueText = (TextView)view.findViewById(R.id.box_in_item_days);
        boxinviewholder.rateText = (TextView)view.findViewById(R.id.rate);
        boxinviewholder.subText = (TextView)view.findViewById(R.id.tvw_rate_type);
    }

    public int getCount()
    {
        return goldList.size();
    }

    public Object getItem(int position)
    {
        return goldList.get(position);
    }

    public long getItemId(int position)
    {
        // The item id comes from the product's own id, not from its position.
        return ((BottomGold)goldList.get(position)).getId();
    }

    public View getView(int position, View view, ViewGroup viewgroup)
    {
        BoxInViewHolder boxinviewholder;
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // holder is attached as the tag; otherwise the tag holds the cached views.
        if (view == null)
        {
            view = inflater.inflate(R.layout.box_in_item, viewgroup, false);
            boxinviewholder = new BoxInViewHolder(this);
            bindViews(view, boxinviewholder);
            view.setTag(boxinviewholder);
        } else
        {
            boxinviewholder = (BoxInViewHolder)view.getTag();
        }
        // Binding runs for new and recycled rows alike, so each branch in bindItem sets
        // background, icon and text color again; a recycled position-3 row turns yellow when
        // reused elsewhere.
        bindItem(position, boxinviewholder);
        return view;
    }

    /**
     * Appends rather than replaces, and does nothing if either list is null. Callers clear the
     * shared list first when page 1 arrives.
     */
    public void updateAdapter(List<BottomGold> list)
    {
        if (goldList != null && list != null)
        {
            goldList.addAll(list);
            notifyDataSetChanged();
        }
    }
}
