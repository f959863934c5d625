/*
 * Shows one system message in detail. onCreate reads the msgkey extra passed by the list screen,
 * builds the views and starts an AsyncTask that requests that message by key, parses the reply and
 * fills the title, content and date text views. The loading dialog is shown before the request and
 * dismissed after it, whatever the outcome.
 */
package com.norsalia.eg.client.activity.mainpage.user.message;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norsalia.eg.client.activity.mainpage.user.analysis.GetSystemMessageDetailAnalysis;
import com.norsalia.eg.client.activity.mainpage.user.model.UserSysMessageModel;
import com.norsalia.eg.client.common.BaseActivity;
import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.common.XFJYUtils;
import com.norsalia.eg.client.common.XmlUtils;
import com.norsalia.eg.client.main.R;
import com.norsalia.eg.client.model.HeadModel;
import com.norsalia.jy.base.common.Common;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/***
 * 会员中心-系统消息详情
 */
public class UserSystemMessageDetail extends BaseActivity implements View.OnClickListener {
    private Dialog loadingDialog;

    private TextView title;
    private TextView content;
    private TextView date;

    private String msgKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgKey = getIntent().getExtras().getString("msgkey");
        setContentView(R.layout.user_system_message_detail);
        setClickListener(this);
        initBaseView();
        // Created before initView because initView starts the task, and AsyncTask runs
        // onPreExecute, which shows this dialog, synchronously inside execute.
        loadingDialog = Common.LoadingDialog(UserSystemMessageDetail.this);
        initView();
    }

    private void initView() {
        showLeftImg(R.drawable.bbs_return);
        setTitleText("系统消息");
        title = (TextView) findViewById(R.id.title_txt);
        content = (TextView) findViewById(R.id.content_txt);
        date = (TextView) findViewById(R.id.date_txt);
        GetSysMessage getSysMessage = new GetSysMessage();
        getSysMessage.execute((Void) null);
    }



    private String getSysRequestStr() {
        HeadModel headModel = new HeadModel(XFJYUtils.INTERFACE_SYSTEM_MSG_MODULAR, XFJYUtils.INTERFACE_QUERY_PUSH_INFO);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("msgkey", msgKey);
        // Passes null for both range arguments, where the list screen passes a from and to item
        // number.
        return XmlUtils.createXML(headModel, params, true, true,
                null, null);
    }

    private class GetSysMessage extends AsyncTask<Void, Void, UserSysMessageModel> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            loadingDialog.show();
        }

        @Override
        protected UserSysMessageModel doInBackground(Void... arg0) {
            // Stays null on an I/O failure or when the parser yields no message, and onPostExecute
            // then leaves the text views unchanged.
            UserSysMessageModel userSysMessageModel = null;
            try {
                String resultStr = CommonApplication.getInfo(getSysRequestStr(), false);
                GetSystemMessageDetailAnalysis getSystemMessageDetailAnalysis = new GetSystemMessageDetailAnalysis(resultStr);
                userSysMessageModel = getSystemMessageDetailAnalysis.getMessageModel();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return userSysMessageModel;
        }

        @Override
        protected void onPostExecute(UserSysMessageModel result) {
            if (result != null) {
                title.setText(result.getTitle());
                // Leading spaces indent the first line of the message body.
                content.setText("      " + result.getMsgcontent());
                date.setText(result.getAddtime());
            }
            // Dismissed outside the null check, so a failed load never leaves the dialog up.
            loadingDialog.dismiss();
            super.onPostExecute(result);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_img:
                // The back image in the title bar closes this screen.
                finish();
                break;

            default:
                break;
        }
    }

}
