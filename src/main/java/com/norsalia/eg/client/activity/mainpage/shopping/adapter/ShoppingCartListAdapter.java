/*
 * Builds a shopping-cart list in which each row is one shop, in the order of keys, and shows that
 * shop's goods as child views, each with a check box, count controls and a delete button. Row and
 * goods views are cached by position in viewMaps and childViewMaps. checkBoxMap and
 * fatherCheckBoxMap hold the goods and shop check boxes, which the listeners walk to keep goods
 * boxes, shop boxes and the page's select-all box in step. Check and count changes post price
 * amounts to mHandler, while whole-cart select state and successful deletions go to mHandler1. A
 * delete is confirmed in the shared CustomDialog, runs through DeleteGoodsAsyncTask, and its
 * result returns to deleteGoodResult.
 */
package com.norsalia.eg.client.activity.mainpage.shopping.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.norsalia.eg.client.activity.mainpage.BitmapCache;
import com.norsalia.eg.client.activity.mainpage.shop.GoodsItemDetail;
import com.norsalia.eg.client.activity.mainpage.shopping.ShoppingCartActivity;
import com.norsalia.eg.client.activity.mainpage.shopping.model.ShoppingCartGoodsModel;
import com.norsalia.eg.client.activity.mainpage.shopping.net.DeleteGoodsAsyncTask;
import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.common.view.CustomDialog;
import com.norsalia.eg.client.main.R;
import com.norsalia.jy.base.utils.Tools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@SuppressLint({ "HandlerLeak", "UseSparseArrays" })
public class ShoppingCartListAdapter extends BaseAdapter implements CustomDialog.ToDoListener,DeleteGoodsAsyncTask.DeleteGoodsListener {

	 private Context context;
	 private LayoutInflater mInflater;
	 private Map<String,ArrayList<ShoppingCartGoodsModel>> shoppingCartGoodsModelsMap;
	 private BitmapCache bitmapCache;
	 private ImageLoader imLoader;
	 // Row views by list position; getView fills it and never removes from it, so each position is
	 // inflated once.
	 private Map<Integer, View> viewMaps;
	 private boolean isDelete = false;
	 private CustomDialog customDialog;
	 private Handler mHandler;
	 private Handler mHandler1;
	 // Goods check boxes of each row, keyed by position, in the order their views were built.
	 Map<Integer,ArrayList<CheckBox>> checkBoxMap = new HashMap<Integer, ArrayList<CheckBox>>();
	 // Shop check box of each row, keyed by position.
	 Map<Integer,CheckBox> fatherCheckBoxMap = new HashMap<Integer, CheckBox>();
	 // Models whose goods box is checked, added and removed by GoodsCheckListener.
	 private ArrayList<ShoppingCartGoodsModel> checkedGoodsModel = new ArrayList<ShoppingCartGoodsModel>();
	 private ArrayList<String> keys;
	 // Goods views of each row, used by the edit toggle and to register goods boxes again after
	 // refreshList.
	 private Map<Integer,ArrayList<View>> childViewMaps=new HashMap<Integer,ArrayList<View>>();
	/**
	 * 
	 * @param context
	 * @param shoppingCartGoodsModelsMap
	 * @param keys
	 * @param mHandler 更新总价
	 * @param mHandler1 更新是否全选
	 */
	 @SuppressLint("UseSparseArrays")
	public ShoppingCartListAdapter(Context context,Map<String,ArrayList<ShoppingCartGoodsModel>> shoppingCartGoodsModelsMap,ArrayList<String> keys,Handler mHandler,Handler mHandler1) {
		 mInflater = LayoutInflater.from(context);
		 this.context=context;
		 this.keys = keys;
		 this.mHandler1 = mHandler1;
		 this.mHandler = mHandler;
		 bitmapCache = BitmapCache.getInstance(context);
		 // Volley ImageLoader over the application's shared request queue and the singleton
		 // BitmapCache.
		 imLoader = new ImageLoader(CommonApplication.mQueue, bitmapCache);
		 this.shoppingCartGoodsModelsMap = shoppingCartGoodsModelsMap;
		 viewMaps = new HashMap<Integer, View>();
		 customDialog = new CustomDialog(context, R.style.myDialogTheme); 
		 customDialog.setToDoListener(this);
		 customDialog.setContentText("是否删除该商品?");
		 fatherCheckBoxMap.clear();
		 checkBoxMap.clear();
	}
	 
	 /**刷新数据*/
	 public void refreshList(Map<String,ArrayList<ShoppingCartGoodsModel>> shoppingCartGoodsModelMaps){
		 // Only new keys are appended. Keys already present are never removed, and cached row
		 // views stay in viewMaps and childViewMaps; getView registers their boxes again.
		 Iterator<String> it = shoppingCartGoodsModelMaps.keySet().iterator();
		 while(it.hasNext()){
			 String key=it.next();
			 if(!keys.contains(key)){
				 keys.add(key);
			 }
		 }
		 // Both maps fill again only as getView draws each row, starting from the
		 // notifyDataSetChanged call below.
		 checkBoxMap.clear();
		 fatherCheckBoxMap.clear();
		 notifyDataSetChanged();
	 }
	 
	@Override
	public int getCount() {
		// keys is the list given to the constructor, so refreshList's additions also show up in
		// the caller's list.
		return keys.size();
	}

	@Override
	public Object getItem(int position) {
		return keys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ItemViewHolder itemViewHolder;
		// The convertView passed in is not reused; each position's row is built once and later
		// calls return that cached view with its goods and check states intact.
		if(viewMaps.get(position) == null){
			itemViewHolder = new ItemViewHolder();
			convertView =  mInflater.inflate(R.layout.shopping_cart_item, null);
			itemViewHolder.selectAll = (CheckBox) convertView.findViewById(R.id.check_box);
			itemViewHolder.itemType = (TextView) convertView.findViewById(R.id.goods_type);
			itemViewHolder.editText = (TextView) convertView.findViewById(R.id.edit_text);
			itemViewHolder.shopCartGoodsLayout = (LinearLayout) convertView.findViewById(R.id.shopcart_goods_layout);
			itemViewHolder.selectAll.setTag(itemViewHolder);
			itemViewHolder.editText.setTag(1);
			convertView.setTag(itemViewHolder);
			viewMaps.put(position, convertView);
		}else{
			convertView = viewMaps.get(position);
			itemViewHolder = (ItemViewHolder) convertView.getTag();
		}
		String key = keys.get(position);
		final ArrayList<ShoppingCartGoodsModel> shoppingCartGoodsModels = shoppingCartGoodsModelsMap.get(key);
		// Each key must map to a non-empty goods list, since the shop name is read from the first
		// goods.
		itemViewHolder.itemType.setText(shoppingCartGoodsModels.get(0).getShopName());
		if(!childViewMaps.containsKey(position)){
			ArrayList<View> views=new ArrayList<View>();
			childViewMaps.put(position, views);
		}
		// After refreshList the goods boxes of a cached row are registered again.
		if(!checkBoxMap.containsKey(position)){
			ArrayList<CheckBox> checkBoxs = new ArrayList<CheckBox>();
			for(View view : childViewMaps.get(position)){
				checkBoxs.add((CheckBox) view.findViewById(R.id.check_box));
			}
			checkBoxMap.put(position, checkBoxs);
		}
		for(int i = 0;i<shoppingCartGoodsModels.size();i++){
			// On the first build the layout has i children when goods i is reached, so each goods
			// gets one view; on later calls with the same list the count already matches and
			// nothing is added.
			if(itemViewHolder.shopCartGoodsLayout.getChildCount()<shoppingCartGoodsModels.size()){
				View view = mInflater.inflate(R.layout.shopping_cart_item_detail, null);
				final	ShoppingCartGoodsModel shoppingCartGoodsModel = shoppingCartGoodsModels.get(i);
				view.setOnClickListener(new OnClickListener() {
                             @Override
							public void onClick(View arg0) {
								Intent goodsIntent = new Intent(context, GoodsItemDetail.class);
								goodsIntent.putExtra("goodsKey",shoppingCartGoodsModel.getGoodskey());
								goodsIntent.putExtra("shopKey",shoppingCartGoodsModel.getShopKey());
								CommonApplication.startActvityWithAnim((Activity)context, goodsIntent);
							}
						});
				initGoodsViewData(view,shoppingCartGoodsModel,position);
				// The view joins childViewMaps only after initGoodsViewData has registered its box
				// in checkBoxMap.
				childViewMaps.get(position).add(view);
				itemViewHolder.shopCartGoodsLayout.addView(view);
			}
	   }
		// Tag true lets a tap on the shop box report to mHandler1; each call also binds a fresh
		// listener for this position.
		itemViewHolder.selectAll.setTag(true);
		itemViewHolder.selectAll.setOnCheckedChangeListener(new ItemCheckAllListener(position));
	    // The first registered box is kept; since the row view is cached it is the same box on
	    // each call.
	    if(!fatherCheckBoxMap.containsKey(position)){
	     	fatherCheckBoxMap.put(position, itemViewHolder.selectAll);
	     }
		// Tag 1 (set when the row is built) means normal mode and tag 2 means edit mode, where the
		// delete buttons replace the count controls. The tag and label only change inside the
		// loop, so a row without child views keeps its state, and a redraw keeps the mode.
		itemViewHolder.editText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int state =( Integer) v.getTag();
				TextView tempView=(TextView)v;
				ArrayList<View> views=  childViewMaps.get(position);
				for(int i=0;i<views.size();i++){
					View view=views.get(i);
					if(state == 1){
						tempView.setText("完成");
						v.setTag(2);
						view.findViewById(R.id.delete_button).setVisibility(View.VISIBLE);
						view.findViewById(R.id.num_layout).setVisibility(View.GONE);
					}else{
						tempView.setText("编辑");
						v.setTag(1);
						view.findViewById(R.id.delete_button).setVisibility(View.GONE);
						view.findViewById(R.id.num_layout).setVisibility(View.VISIBLE);
					}
				}
				
			}
		});
		
		
	   return convertView;
	}
	/**
	 * 初始化商品数据
	 * @param view
	 * @param shoppingCartGoodsModel
	 * @param pos
	 */
	private void initGoodsViewData(View view,final ShoppingCartGoodsModel shoppingCartGoodsModel,final int pos) {
		// Binds one goods view: registers its check box under the shop's position, wires the
		// check, count and delete listeners, and fills image, count, name, price and specification
		// from the model.
		ArrayList<CheckBox> checkBoxs = null;
		
		if(checkBoxMap.containsKey(pos)){
			checkBoxs = checkBoxMap.get(pos);
		}else{
			checkBoxs = new ArrayList<CheckBox>();
			checkBoxMap.put(pos, checkBoxs);
		}
		LinearLayout numLayout =(LinearLayout) view.findViewById(R.id.num_layout);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_box);
		checkBoxs.add(checkBox);
		checkBox.setTag(shoppingCartGoodsModel);
		NetworkImageView itemImg = (NetworkImageView) view.findViewById(R.id.item_img);
		TextView deleteImg = (TextView) view.findViewById(R.id.delete_button);
		deleteImg.setTag(shoppingCartGoodsModel);
		TextView itemName = (TextView) view.findViewById(R.id.item_title);
		TextView itemPrice = (TextView) view.findViewById(R.id.item_price);
		TextView itemNum = (TextView) view.findViewById(R.id.edit_num);
		ImageView numDecrease = (ImageView) view.findViewById(R.id.edit_num_down);
		ImageView numIncrease = (ImageView) view.findViewById(R.id.edit_num_up);
		TextView guigeText =(TextView)view.findViewById(R.id.guige_text);
		checkBox.setOnCheckedChangeListener(new GoodsCheckListener(itemNum,pos,shoppingCartGoodsModel));
		// A Boolean tag of true means a change to this box is reported up through
		// isAllCheckBoxChecked; the shop box sets it to false when it drives the change itself.
		checkBox.setTag(true);
		numDecrease.setOnClickListener(new NumChangeOnClickListener(checkBox, shoppingCartGoodsModel, itemNum));
		numIncrease.setOnClickListener(new NumChangeOnClickListener(checkBox, shoppingCartGoodsModel, itemNum));
		// isDelete sets only the starting mode of newly built goods views; the row's edit toggle
		// changes visibility later without touching it.
		if(isDelete()){
			numLayout.setVisibility(View.GONE);
			deleteImg.setVisibility(View.VISIBLE);
		}else{
			deleteImg.setVisibility(View.GONE);
			numLayout.setVisibility(View.VISIBLE);
		}
		// A non-empty URL is turned into a small-picture URL and loaded through the shared
		// ImageLoader; otherwise the default goods image is shown.
		if(shoppingCartGoodsModel.getGoodspicurl() != null && !shoppingCartGoodsModel.getGoodspicurl().equals("")){
			String newUrl = Tools.getSmallPicUrl(shoppingCartGoodsModel.getGoodspicurl(),1);
			itemImg.setImageUrl(newUrl, imLoader);
		}else{
			itemImg.setImageResource(R.drawable.goods_shop_list_default_img);
		}
		itemNum.setText(shoppingCartGoodsModel.getNum());
		itemName.setText(shoppingCartGoodsModel.getGoodsname());
		itemPrice.setText(shoppingCartGoodsModel.getSkuPrice());
		// The specification is hidden when it is null, empty or the literal text "null".
		if(shoppingCartGoodsModel.getSpecification()!=null&&!shoppingCartGoodsModel.getSpecification().equals("")&&!shoppingCartGoodsModel.getSpecification().equals("null")){
			guigeText.setVisibility(View.VISIBLE);
			guigeText.setText(shoppingCartGoodsModel.getSpecification());
		}else{
			guigeText.setVisibility(View.GONE);
		}
		deleteImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShoppingCartGoodsModel shoppingCartGoodsModel = (ShoppingCartGoodsModel) v.getTag();
				// The single dialog holds the cart code and position until doSomething reads the
				// code back, so each delete tap overwrites the previous one.
				customDialog.setObjectKey(shoppingCartGoodsModel.getCartcode());
				customDialog.setPos(pos);
				customDialog.show();
			}
		});
	}
	/**多选逻辑判断*/
	private void isAllCheckBoxChecked(int pos){
		ArrayList<CheckBox> checkBoxs = checkBoxMap.get(pos);
		// An empty box list counts as all checked.
		boolean isAllChecked = true;
		for(int i = 0; i <checkBoxs.size(); i++){
			CheckBox checkBox = checkBoxs.get(i);
			if(!checkBox.isChecked()){
				isAllChecked = false;
			}
		}
		CheckBox fatherCheckBox = fatherCheckBoxMap.get(pos);
		// Checking the shop box here does not cascade, because ItemCheckAllListener acts on a
		// check only when some child is unchecked; the whole-cart state is then reported.
		if(isAllChecked && !fatherCheckBox.isChecked()){
			fatherCheckBox.setChecked(true);
			isParentBoxAllCheck();
		}else if(!isAllChecked && fatherCheckBox.isChecked()){
	     	fatherCheckBox.setChecked(false);
	     	ShoppingCartActivity.selectAll.setChecked(false);
         }
	}
	
	// Stored as the row view's tag so a cached row can be bound again.
	private class ItemViewHolder {
		TextView itemType;
		CheckBox selectAll;
		TextView editText;
		LinearLayout shopCartGoodsLayout;
	}
	
	// Posts arg1 1 (add) or 2 (subtract) with obj as unit price times count; price "12.5" and
	// count "2" give obj 25.0.
	private class GoodsCheckListener implements OnCheckedChangeListener{

		TextView goodsNum;
		int pos;
		ShoppingCartGoodsModel shoppingCartGoodsModel;
		
		public GoodsCheckListener(TextView goodsNum,int pos,ShoppingCartGoodsModel shoppingCartGoodsModel){
			this.goodsNum = goodsNum;
			this.pos = pos;
			this.shoppingCartGoodsModel = shoppingCartGoodsModel;
		}
		@Override
		public void onCheckedChanged(CompoundButton v, boolean isChecked) {
			// The tag is read first: false means the shop box is driving this change, so the
			// upward check is skipped; the tag is reset to true at the end.
			boolean isCheckParentCheck = (Boolean) v.getTag();
			Message msg = new Message();
			if(isChecked){
				msg.arg1 = 1;
				checkedGoodsModel.add(shoppingCartGoodsModel);
			}else{
				msg.arg1 = 2;
				checkedGoodsModel.remove(shoppingCartGoodsModel);
			}
			// The count comes from the TextView, which NumChangeOnClickListener keeps equal to the
			// model's count.
			int num = Integer.valueOf(goodsNum.getText().toString());
			double d = Double.parseDouble(shoppingCartGoodsModel.getSkuPrice());
			// BigDecimal from a double takes the double's exact binary value; the product goes
			// back to double for the message.
			BigDecimal priceBig = new BigDecimal(d);
			BigDecimal numBig = new BigDecimal(num);
			msg.obj = priceBig.multiply(numBig).doubleValue();
			mHandler.sendMessage(msg);
			if(isCheckParentCheck){
				isAllCheckBoxChecked(pos);
			}
			v.setTag(true);
		}	
	}
	
	// Returns the field itself, so callers see later check changes.
	public ArrayList<ShoppingCartGoodsModel> getCheckedGoodsModel(){
		return checkedGoodsModel;
	}
	
	/**判断当前所有item选中状态*/
	private void isParentBoxAllCheck(){
		// Sends what 1 with a Boolean obj to mHandler1; an empty map reports true.
		boolean isAllCheck = true;
		for(Map.Entry<Integer, CheckBox> entry : fatherCheckBoxMap.entrySet()){
			CheckBox checkBox = entry.getValue();
			if(!checkBox.isChecked()){
				isAllCheck = false;
			}
		}
		Message msg = new Message();
		msg.what = 1;
		msg.obj = isAllCheck;
		mHandler1.sendMessage(msg);
	}
	/**判断孩子全选*/
	private boolean isChildAllCheck(ArrayList<CheckBox> checkBoxs){
		boolean isChildAllCheck = true;
		for(int i = 0; i<checkBoxs.size(); i++){
			CheckBox checkBox = checkBoxs.get(i);
			if(!checkBox.isChecked()){
				isChildAllCheck = false;
			}
		}
		return isChildAllCheck;
	}
	
	class ItemCheckAllListener implements OnCheckedChangeListener{

		int pos;
		
		public ItemCheckAllListener(int pos){
			this.pos = pos;
		}
		@Override
		public void onCheckedChanged(CompoundButton v, boolean isChecked) {
			boolean isSendHandler = (Boolean) v.getTag();
			ArrayList<CheckBox> checkBoxs = checkBoxMap.get(pos);
			boolean isChildAllCheck = isChildAllCheck(checkBoxs);
			if(isChecked){
				// A check made by isAllCheckBoxChecked after the last child was ticked finds all
				// children checked and does nothing here.
				if(!isChildAllCheck){
					for(int i = 0; i < checkBoxs.size(); i++){
						// The tag of a child that changes is set to false before setChecked, so the
						// child's listener updates the total but does not call back into the shop box.
						checkBoxs.get(i).setTag(checkBoxs.get(i).isChecked());
						checkBoxs.get(i).setChecked(true);
					}
					// The tag is false when parentSelectAll drives the change, and then no report
					// goes to mHandler1.
					if(isSendHandler){
						isParentBoxAllCheck();
					}
					v.setTag(true);
				}
			}else{
				// Children are cleared only when all were checked, so clearing the shop box
				// because one child was cleared leaves the other children as they are.
				if(isChildAllCheck){
					for(int i = 0; i < checkBoxs.size(); i++){
						checkBoxs.get(i).setTag(false);
						checkBoxs.get(i).setChecked(false);
					}
					// This report is sent whatever the tag holds.
					isParentBoxAllCheck();
					v.setTag(true);
				}
			}
		}
	}
	public boolean isDelete() {
		return isDelete;
	}

	// Affects only goods views built after the call.
	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}

	
	/**父全选反选按钮*/
	public void parentSelectAll(boolean isChecked){
		// Checking acts only if some shop box is unchecked, and unchecking only if all are
		// checked; the size check guards the empty map, which isParentAllCheck reports as all
		// checked.
		boolean isItemAllCheck = isParentAllCheck(fatherCheckBoxMap);
		if(isChecked){
			if(!isItemAllCheck && fatherCheckBoxMap.size() > 0){
				for(Map.Entry<Integer, CheckBox> entry : fatherCheckBoxMap.entrySet()){
					CheckBox checkBox = entry.getValue();
					// The tag of a box that changes is set to false before setChecked, so each shop
					// box cascades to its children without sending its own select-all message.
					checkBox.setTag(checkBox.isChecked());
					checkBox.setChecked(true);
				}
			}
		}else{
			if(isItemAllCheck && fatherCheckBoxMap.size() > 0){
				for(Map.Entry<Integer, CheckBox> entry : fatherCheckBoxMap.entrySet()){
					CheckBox checkBox = entry.getValue();
					// Each shop box's unchecked branch then clears its children when all were
					// checked and reports the whole-cart state.
					checkBox.setTag(false);
					checkBox.setChecked(false);
				}
			}
		}
	}
	
	/**判断父自定义view中的item选中状态*/
	private boolean isParentAllCheck(Map<Integer, CheckBox> fatherCheckBoxMap){
		// Returns true for an empty map; both branches give the same result.
		boolean isAllCheck = true;
		if(fatherCheckBoxMap.size()>0){
			for(Map.Entry<Integer, CheckBox> entry : fatherCheckBoxMap.entrySet()){
				CheckBox checkBox = entry.getValue();
				if(!checkBox.isChecked()){
					isAllCheck = false;
				}
			}
			return isAllCheck;
		}else{
			return isAllCheck;
		}
	}
	
	// Posts to mHandler only while the goods box is checked: arg2 1 for an increase, 2 for a
	// decrease, obj the unit price. Count "3" at price "12.5" stepped up gives count 4, arg2 1,
	// obj 12.5.
	class NumChangeOnClickListener implements OnClickListener{

		CheckBox checkBox;
		ShoppingCartGoodsModel shoppingCartGoodsModel;
		TextView itemNum;
		
		public NumChangeOnClickListener(CheckBox checkBox, ShoppingCartGoodsModel shoppingCartGoodsModel,TextView itemNum){
			this.shoppingCartGoodsModel = shoppingCartGoodsModel;
			this.itemNum = itemNum;
			this.checkBox = checkBox;
		}
		@Override
		public void onClick(View v) {
			// The count is read from the model, and both the model and the TextView are written at
			// the end so they stay equal.
			int goodsNum = Integer.parseInt(shoppingCartGoodsModel.getNum());
			Message msg = new Message();
			switch (v.getId()) {
			case R.id.edit_num_down:
				// The count never goes below 1; a decrease at 1 leaves it unchanged with arg2
				// still 0.
				if(goodsNum != 1){
					goodsNum--;
					msg.arg2 = 2;
				}
				break;
			case R.id.edit_num_up:
				goodsNum += 1;
				msg.arg2 = 1;
				break;
			default:
				break;
			}
			if(checkBox.isChecked()){
				double d =Double.parseDouble(shoppingCartGoodsModel.getSkuPrice());
				BigDecimal priceBig = new BigDecimal(d);
				msg.obj = priceBig.doubleValue();
				mHandler.sendMessage(msg);
			}
			itemNum.setText(String.valueOf(goodsNum));
			shoppingCartGoodsModel.setNum(String.valueOf(goodsNum));
		}
		
	}

	@Override
	public void doSomething() {
		DeleteGoodsAsyncTask deleteGoodsAsyncTask = new DeleteGoodsAsyncTask();
		deleteGoodsAsyncTask.setCartcode(customDialog.getObjectKey());
		deleteGoodsAsyncTask.setDeleteGoodsListener(this);
		deleteGoodsAsyncTask.execute((Void) null);
		customDialog.dismiss();
	}

	@Override
	public void deleteGoodResult(String resultCode) {
		// Only result code "0" sends what 2 to mHandler1; other codes send nothing, and this
		// method leaves the adapter's maps as they are.
		if(resultCode.equals("0")){
			mHandler1.sendEmptyMessage(2);
	   }
	}
	
}
