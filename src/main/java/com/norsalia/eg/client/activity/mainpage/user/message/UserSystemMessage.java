/*
 * Shows the member's system messages as a paged list, loading pages of 20 in an AsyncTask and
 * opening UserSystemMessageDetail for a tapped entry. onCreate reads the flag and macCode extras,
 * builds the views, starts the first page load and, depending on flag, sends an add or update
 * request for unread counts. Pulling down resets to the first page and a new adapter, while
 * further loads hand each page to the existing adapter. currentPage, the range fields and the
 * adapter reference are shared by the request builder, the refresh handlers and the task
 * callbacks.
 */
package com.norsalia.eg.client.activity.mainpage.user.message;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norsalia.eg.client.activity.mainpage.user.adapter.UserSysMessageAdapter;
import com.norsalia.eg.client.activity.mainpage.user.analysis.GetSystemMessageAnalysis;
import com.norsalia.eg.client.activity.mainpage.user.model.UserSysMessageModel;
import com.norsalia.eg.client.activity.mainpage.user.net.AddNotReadNewsFromNet;
import com.norsalia.eg.client.activity.mainpage.user.net.UpdateNotReadNewsFromNet;
import com.norsalia.eg.client.common.BaseActivity;
import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.common.XFJYUtils;
import com.norsalia.eg.client.common.XmlUtils;
import com.norsalia.eg.client.main.R;
import com.norsalia.eg.client.model.HeadModel;
import com.norsalia.jy.base.common.Common;
import com.norsalia.jy.base.common.view.PullToRefreshBase;
import com.norsalia.jy.base.common.view.PullToRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/***
 * 会员中心-系统消息
 */
public class UserSystemMessage extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>, AddNotReadNewsFromNet.AddNewsNumListener,
        UpdateNotReadNewsFromNet.UpdateNewsNumListener {
    private Dialog loadingDialog;
    private PullToRefreshListView messageRefreshView;

    private UserSysMessageAdapter sysMessageAdapter = null;
    private ListView listView = null;

    private int currentPage = 0;
    /**
     * Page size, and also the threshold onPostExecute uses to decide whether more pages may
     * follow.
     */
    private int dataNum = 20;
    /**
     * fromNum and toNum form a 1-based inclusive item range that getSysRequestStr recomputes from
     * currentPage.
     */
    private int fromNum = 0;
    private int toNum = 0;
    private int flag;//标志位，判断是从哪里进入的
    private String macCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //接收传递过来的参数flag
        flag = getIntent().getExtras().getInt("flag");
        // A missing macCode extra leaves null here, not the empty default. Likewise, getInt above
        // gives 0 for a missing flag, which selects the update branch below.
        macCode = getIntent().getExtras().getString("macCode");
        setContentView(R.layout.user_system_message_main);
        setClickListener(this);
        initBaseView();
        initView();

        //flag为1时做新消息的增加
        if (flag == 1) {
            AddNotReadNewsFromNet addNotReadNewsFromNet = new AddNotReadNewsFromNet(macCode, "0");
            addNotReadNewsFromNet.setAddNewsNumListener(this);
            addNotReadNewsFromNet.execute((Void) null);

        }
        //flag为0时做已读消息的更新
        if (flag == 0) {
            // A flag other than 0 or 1 sends neither request. Each request reports back through
            // this activity's listener methods.
            UpdateNotReadNewsFromNet updateNotReadNewsFromNet = new UpdateNotReadNewsFromNet(macCode, "0");
            updateNotReadNewsFromNet.setUpdateNewsNumListener(this);
            updateNotReadNewsFromNet.execute((Void) null);
        }
    }

    private void initView() {
        // The dialog must exist before the first GetSysMessage runs, because its onPreExecute
        // shows it synchronously inside execute.
        loadingDialog = Common.LoadingDialog(UserSystemMessage.this);
        showLeftImg(R.drawable.bbs_return);
        setTitleText("系统消息");
        messageRefreshView = (PullToRefreshListView) findViewById(R.id.listView);
        listView = messageRefreshView.getRefreshableView();
        listView.setVerticalScrollBarEnabled(false);
        listView.setSelector(org.norsalia.xfjy.base.R.drawable.transparent);
        listView.setDivider(getResources().getDrawable(org.norsalia.xfjy.base.R.drawable.transparent));
        listView.setDividerHeight(0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        messageRefreshView.setOnRefreshListener(this);
        messageRefreshView.setPullLoadEnabled(false);
        messageRefreshView.setScrollLoadEnabled(true);
        listView.setOnItemClickListener(new ListItemClickListener());
        // On the first load currentPage is 0 and the adapter is null, so the dialog shows and the
        // result creates the adapter.
        GetSysMessage getSysMessage = new GetSysMessage();
        getSysMessage.execute(getSysRequestStr());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_img:
                finish();
                break;
            default:
                break;
        }
    }

    private String getSysRequestStr() {
        // Page 0 gives items 1 to 20 and page 1 gives 21 to 40. Both fields are written as a side
        // effect.
        fromNum = currentPage * dataNum + 1;
        toNum = fromNum + dataNum - 1;
        HeadModel headModel = new HeadModel(XFJYUtils.INTERFACE_SYSTEM_MSG_MODULAR, XFJYUtils.INTERFACE_SYSTEM_LIST_MODULAR);
        Map<String, Object> params = new HashMap<String, Object>();
        return XmlUtils.createXML(headModel, params, true, true, String.valueOf(fromNum),
                String.valueOf(toNum));
    }

    class ListItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            Adapter adapter = parent.getAdapter();
            UserSysMessageModel sysMessageModel = (UserSysMessageModel) adapter.getItem(position);

            // Only a non-null item opens the detail screen, passing its key under msgkey, the
            // extra the detail activity reads.
            if (sysMessageModel != null) {
                Intent detailIntent = new Intent(UserSystemMessage.this, UserSystemMessageDetail.class);
                detailIntent.putExtra("msgkey", sysMessageModel.getMsgkey());
                startActivity(detailIntent);
            }
        }
    }

    public void setRefreshViewState(boolean isHasMoreData) {
        // Both completion calls are made whichever gesture started the load, so either indicator
        // is cleared.
        messageRefreshView.onPullDownRefreshComplete();
        messageRefreshView.onPullUpRefreshComplete();
        messageRefreshView.setLastUpdatedLabel(CommonApplication.formatDateTime());
        messageRefreshView.setHasMoreData(isHasMoreData);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshList(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshList(false);
    }

    private void refreshList(boolean isPullDown) {
        if (isPullDown) {
            // A pull-down restarts at page 0 and drops the adapter. The next result then builds a
            // fresh adapter instead of going to the old one, and the loading dialog shows again.
            currentPage = 0;
            sysMessageAdapter = null;
        }
        GetSysMessage getSysMessage = new GetSysMessage();
        getSysMessage.execute(getSysRequestStr());
    }

    class GetSysMessage extends AsyncTask<String, Void, ArrayList<UserSysMessageModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog shows only for the first load or a pull-down; pages added to an existing
            // adapter load without it.
            if (sysMessageAdapter == null) {
                loadingDialog.show();
            }
        }

        @Override
        protected ArrayList<UserSysMessageModel> doInBackground(String... arg0) {
            ArrayList<UserSysMessageModel> sysMessageModels = null;
            try {
                // Rebuilds the request from currentPage instead of using the passed string. Both
                // name the same range as long as currentPage is unchanged, and it only moves in
                // onPostExecute.
                String resultStr = CommonApplication.getInfo(getSysRequestStr(), false);
                GetSystemMessageAnalysis getSystemMessageAnalysis = new GetSystemMessageAnalysis(resultStr);
                sysMessageModels = getSystemMessageAnalysis.getMessageModels();
            } catch (IOException e) {
                // An I/O failure returns null, which onPostExecute treats like an empty page.
                e.printStackTrace();
            }
            return sysMessageModels;
        }

        @Override
        protected void onPostExecute(ArrayList<UserSysMessageModel> result) {
            boolean hasMoreData = true;
            if (result != null && result.size() > 0) {
                // Advances only after a non-empty page, so a failed or empty load asks for the
                // same range next time.
                currentPage++;
                if (sysMessageAdapter == null) {
                    sysMessageAdapter = new UserSysMessageAdapter(UserSystemMessage.this, result);
                    listView.setAdapter(sysMessageAdapter);
                } else {
                    sysMessageAdapter.refreshList(result);
                }
                // A full page of 20 keeps loading enabled, while 13 items turns it off.
                hasMoreData = result.size() >= dataNum;
            } else {
                // No page, or no answer: nothing more to load.
                hasMoreData = false;
            }
            // Runs on every outcome, so the refresh indicators are released each time.
            setRefreshViewState(hasMoreData);
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            super.onPostExecute(result);
        }

    }

    //新消息增加后调用
    @Override
    public void addNewsNumResult(String resultStr) {

        if (resultStr != null) {

            if (resultStr.equals("0")) {

            } else {


            }
        }
    }

    //已读消息更新后调用
    @Override
    public void updateNewsNumResult(String resultStr) {

        if (resultStr != null) {

            if (resultStr.equals("0")) {

            } else {


            }
        }
    }
}
