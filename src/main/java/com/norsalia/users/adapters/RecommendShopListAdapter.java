/*
 * Shows a list of ShopListBean as RecyclerView rows and reports a tap on a row to
 * ShopItemClickListener. Each row's text is built from string resources with the bean's values,
 * and its logo is loaded from the image server by path. The adapter keeps the list it was given
 * rather than a copy, so loadMore's additions and getItemCount both work on that same list.
 */
package com.norsalia.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.users.R;
import com.norsalia.users.beans.ShopListBean;
import com.norsalia.users.tools.Tools;

import java.util.List;

/** The shop list's rows: logo, name, score and sales, prices, distance; a click goes to the listener. */
public class RecommendShopListAdapter extends RecyclerView.Adapter<RecommendShopListAdapter.Holder> {

    public interface ShopItemClickListener {
        void onClick(ShopListBean shopListBean);
    }

    private final Context mContext;
    /**
     * The caller's list is held as is, so any change the caller makes to it is visible here only
     * after a matching notify call.
     */
    private final List<ShopListBean> mList;
    private ShopItemClickListener mListener;

    public RecommendShopListAdapter(Context context, List<ShopListBean> list, ShopItemClickListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    public void setShopItemClickListener(ShopItemClickListener listener) {
        mListener = listener;
    }

    /** Appends the next page's shops. */
    public void loadMore(List<ShopListBean> more) {
        // The old size is where the first new row lands: with 10 shops and 5 more, rows 10 to 14
        // are announced as inserted, and the rows above them are not rebound.
        int start = mList.size();
        mList.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_users, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ShopListBean shop = mList.get(position);
        // The stored logo is a path, so getPngUrl prefixes the image server before loadImg fetches
        // it into the row.
        Tools.loadImg(mContext, Tools.getPngUrl(shop.getShopLogo()), holder.logo);
        holder.name.setText(shop.getShopName());
        holder.info.setText(mContext.getString(R.string.shop_info_fmt, shop.getScore(), shop.getSales()));
        holder.price.setText(mContext.getString(R.string.shop_price_fmt, shop.getStartPrice(), shop.getSendFee()));
        holder.distance.setText(mContext.getString(R.string.shop_distance_fmt, shop.getDistance()));
        // A new listener is set on each bind, so a recycled row reports the shop it shows now, not
        // the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so a later setShopItemClickListener
                // call also applies to rows already on screen.
                mListener.onClick(shop);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The row's views are looked up once here when the row is created and reused on each later
     * bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name, info, price, distance;

        Holder(View view) {
            super(view);
            logo = view.findViewById(R.id.shop_logo_iv);
            name = view.findViewById(R.id.shop_name_tv);
            info = view.findViewById(R.id.shop_info_tv);
            price = view.findViewById(R.id.shop_price_tv);
            distance = view.findViewById(R.id.shop_distance_tv);
        }
    }
}
