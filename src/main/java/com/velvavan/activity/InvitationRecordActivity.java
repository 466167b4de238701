/*
 * Shows the user's invitation records or cash-back records under summary totals, switching between
 * the two with a pair of tab buttons. afertOp binds the views, sets the title, shows zero totals
 * and requests page 1 with 8 items. Every response arrives in invitationRecrdListener. On status
 * 200, initView fills the totals and initRecycleInfo replaces invitationRecords and installs a
 * fresh adapter and load-more listener. Loading more re-requests page 1 with count × 8 items
 * rather than page 2, so the list grows 8, 16, 24. recordType, shared by the tab handlers and the
 * adapter, decides how each row is rendered.
 */
package com.velvavan.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvavan.entity.InvitationRecordEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationRecordActivity extends ActivityParent {
    /**
     * Values of recordType; the adapter compares against TYPE_INVITATION and treats any other
     * value as the cash layout.
     */
    private static final int TYPE_INVITATION = 1;
    private static final int TYPE_CASH = 2;
    @Bind(R.id.tv_record_number)
    TextView tv_record_number;
    @Bind(R.id.tv_record_allcash)
    TextView tv_record_allcash;
    @Bind(R.id.tv_record_usecash)
    TextView tv_record_usecash;
    @Bind(R.id.tv_invitation_name)
    TextView tv_invitation_name;
    @Bind(R.id.tv_invitation_time)
    TextView tv_invitation_time;
    @Bind(R.id.tv_invitation_money)
    TextView tv_invitation_money;
    @Bind(R.id.ll_invitation_list)
    LinearLayout ll_invitation_list;//邀请记录的主布局
    @Bind(R.id.xrv_record_info)
    XRecyclerView xrv_record_info;
    @Bind(R.id.ll_invitation_recordno)
    LinearLayout ll_invitation_recordno;//邀请记录为空布局
    @Bind(R.id.bt_record_invitation)
    Button bt_record_invitation;//邀请按钮
    @Bind(R.id.bt_record_cash)
    Button bt_record_cash;//返现按钮
    @Bind(R.id.tv_record_info)
    TextView tv_record_info;//无数据的提示信息
    @Bind(R.id.iv_invitation_image)
    ImageView iv_invitation_image;//无数据的图
    /**
     * Read by the adapter at bind time, so rows already on screen keep their old format until they
     * are rebound.
     */
    private int recordType = TYPE_INVITATION;
    /**
     * Multiplier for the page size sent to the server: 1 asks for 8 rows, and after two load-mores
     * it is 3, asking for 24.
     */
    private int count = 1;
    /**
     * Backing list shared with the adapter; each successful response clears and refills it.
     */
    private List<InvitationRecordEntity.InvitationRecord> invitationRecords = new ArrayList<>();

    /**
     * title and title_content are inherited from ActivityParent; the title is forced visible with
     * a white background.
     */
    private void initTittle() {
        title.setVisibility(View.VISIBLE);
        title_content.setText("我的邀请记录");
        title.setBackgroundResource(R.color.white);
        setBacktoFinsh(R.drawable.blue_back);
    }


    @Override
    public int setContentView() {
        return R.layout.activity_invitation_record;
    }

    @Override
    public void afertOp() {
        ButterKnife.bind(this);
        initTittle();
        initRefresh();
        initInvitation("1", "8");
    }

    private void initRefresh() {
        // Placeholder totals shown until initView replaces them with the same markup carrying the
        // server's values.
        tv_record_allcash.setText(Html.fromHtml("累计返现<font color=#fe5400>0</font>元"));
        tv_record_usecash.setText(Html.fromHtml("可用返现<font color=#fe5400>0</font>元"));
    }

    //邀请记录信息回调
    OhStringCallbackListener invitationRecrdListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // Any other status only stops the load-more footer and leaves the list unchanged.
                if (jsonObject.getInt("status") == 200) {
                    // loadMoreComplete is called on the success path, the non-200 path and
                    // onFailure, so the footer spinner stops whatever the outcome.
                    xrv_record_info.loadMoreComplete();
                    JSONObject response = jsonObject.getJSONObject("response");
                    // The response object is turned back into text by string concatenation, then
                    // parsed by fastjson into the entity.
                    InvitationRecordEntity invitationRecordEntity = JSON.parseObject(response + "", InvitationRecordEntity.class);
                    // A null entity shows the empty layout. A non-null one shows the list for now,
                    // and initRecycleInfo then decides between the list and the empty layout by
                    // the number of records.
                    if (invitationRecordEntity != null) {
                        ll_invitation_list.setVisibility(View.VISIBLE);
                        ll_invitation_recordno.setVisibility(View.GONE);
                        initView(invitationRecordEntity);
                        initRecycleInfo(invitationRecordEntity);
                    } else {
                        ll_invitation_list.setVisibility(View.GONE);
                        ll_invitation_recordno.setVisibility(View.VISIBLE);
                    }
                } else {
                    xrv_record_info.loadMoreComplete();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int i, String s, Throwable throwable) {
            xrv_record_info.loadMoreComplete();
        }

        @Override
        public void onFinish() {
        }
    };

    //邀请按钮的点击事件
    @OnClick(R.id.bt_record_invitation)
    public void invitation(View v) {
        // initButton first resets both tabs to the outlined style; only the chosen tab is then
        // filled.
        initButton();
        bt_record_invitation.setTextColor(getResources().getColor(R.color.invitation_blue));
        bt_record_invitation.setBackgroundResource(R.drawable.shap_solid_white_cir);
        iv_invitation_image.setImageResource(R.drawable.bg_invitation_no);
        recordType = TYPE_INVITATION;
        // Resetting count means the first load-more on this tab asks for 16 rows again rather than
        // continuing the other tab's size.
        count = 1;
        tv_record_info.setText("暂无邀请记录\n快去邀请好友注册app");
        // The header row doubles as column titles, so its labels are swapped to match the row
        // format that recordType selects.
        tv_invitation_name.setText("被邀请人");
        tv_invitation_time.setText("注册时间");
        tv_invitation_money.setText("邀请奖励");
        initInvitation("1", "8");
    }

    //返现按钮的点击事件
    @OnClick(R.id.bt_record_cash)
    public void cash(View v) {
        initButton();
        bt_record_cash.setTextColor(getResources().getColor(R.color.invitation_blue));
        bt_record_cash.setBackgroundResource(R.drawable.shap_solid_white_cir);
        iv_invitation_image.setImageResource(R.drawable.bg_invitation_casshno);
        recordType = TYPE_CASH;
        count = 1;
        tv_record_info.setText("暂无返现记录");
        tv_invitation_name.setText("返现时间");
        tv_invitation_time.setText("返现类型");
        tv_invitation_money.setText("返现金额");
        initInvitation("1", "8");
    }

    /**
     * The request sends only page and per; the selected tab changes how headers and rows read, not
     * the parameters. The result always comes back through invitationRecrdListener.
     */
    private void initInvitation(String page, String per) {
        Log.i("initInvitation", "page===" + page + "\nper===" + per + "\n--------------------------");
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("page", page);
        ohHttpParams.put("per", per);
        RequestInfo.getInvitationRecord(this, ohHttpParams, invitationRecrdListener);
    }

    //显示邀请人数与返现金额
    private void initView(InvitationRecordEntity invitationRecordEntity) {
        String invites_count = invitationRecordEntity.getInvites_count() + "";
        String cash_back = invitationRecordEntity.getCash_back() + "";
        String useful_cash_back = invitationRecordEntity.getUseful_cash_back() + "";
        tv_record_number.setText(invites_count + "");
        tv_record_allcash.setText(Html.fromHtml("累计返现<font color=#fe5400>" + cash_back + "</font>元"));
        tv_record_usecash.setText(Html.fromHtml("可用返现<font color=#fe5400>" + useful_cash_back + "</font>元"));
    }

    //邀请信息的列表加载
    private void initRecycleInfo(InvitationRecordEntity invitationRecordEntity) {
        // _list must be non-null, or size() throws.
        List<InvitationRecordEntity.InvitationRecord> _list = invitationRecordEntity.getRecords();
        // The list is cleared before it is refilled because every load-more refetches from page 1.
        // Replacing the contents instead of appending keeps rows from appearing twice.
        invitationRecords.clear();
        if (_list.size() > 0) {
            ll_invitation_list.setVisibility(View.VISIBLE);
            ll_invitation_recordno.setVisibility(View.GONE);
            invitationRecords.addAll(_list);
        } else {
            ll_invitation_list.setVisibility(View.GONE);
            ll_invitation_recordno.setVisibility(View.VISIBLE);
        }
        // Nested scrolling is turned off and pull-to-refresh is disabled, leaving load-more at the
        // bottom as the only way to fetch more rows.
        xrv_record_info.setNestedScrollingEnabled(false);
        xrv_record_info.setPullRefreshEnabled(false);
        xrv_record_info.setLoadingMoreEnabled(true);
        xrv_record_info.setLoadingMoreProgressStyle(12);
        xrv_record_info.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter and loading listener are installed on every successful response, replacing
        // the previous ones.
        xrv_record_info.setAdapter(new InvitationAdapter());
        xrv_record_info.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                //重新请求第一页，每次多加载8条
                count = count + 1;
                // Example: after the first load-more, count goes from 1 to 2, so page 1 is
                // requested with per = 16.
                initInvitation("1", count * 8 + "");
            }
        });
    }

    //还原两个按钮的状态
    private void initButton() {
        bt_record_invitation.setTextColor(getResources().getColor(R.color.white));
        bt_record_invitation.setBackgroundResource(R.drawable.shap_stroke_white_cir);
        bt_record_cash.setTextColor(getResources().getColor(R.color.white));
        bt_record_cash.setBackgroundResource(R.drawable.shap_stroke_white_cir);
    }

    public class InvitationAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(InvitationRecordActivity.this).inflate(R.layout.item_invitation, parent, false);
            return new BodyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates BodyViewHolder.
            BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
            // Invitation rows show name, registration date and reward. Cash rows show date, type
            // and amount in the same three views.
            if (recordType == TYPE_INVITATION) {
                bodyViewHolder.tv_invitation_name.setText(invitationRecords.get(position).getName());
                bodyViewHolder.tv_invitation_time.setText(invitationRecords.get(position).getReg_date());
                // This is set again for each bound row, but only an empty list shows the empty
                // layout.
                if (StringUtil.isEmpty(invitationRecords.get(position).getReg_date())) {
                    ll_invitation_recordno.setVisibility(invitationRecords.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ll_invitation_recordno.setVisibility(View.GONE);
                }
                bodyViewHolder.tv_invitation_money.setText(Html.fromHtml("<font color=#fe5400>" + invitationRecords.get(position).getPrice() + "</font>元"));
            } else {
                bodyViewHolder.tv_invitation_name.setText(invitationRecords.get(position).getDate());
                if (StringUtil.isEmpty(invitationRecords.get(position).getDate())) {
                    ll_invitation_recordno.setVisibility(invitationRecords.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ll_invitation_recordno.setVisibility(View.GONE);
                }
                // The type is read as text: 1 shows direct cash-back, and any other number or an
                // empty value shows indirect. A non-numeric value makes parseInt throw.
                if (!StringUtil.isEmpty(invitationRecords.get(position).getInvite_type() + "")) {
                    if (Integer.parseInt(invitationRecords.get(position).getInvite_type() + "") == 1) {
                        bodyViewHolder.tv_invitation_time.setText("直接返现");
                    } else {
                        bodyViewHolder.tv_invitation_time.setText("间接返现");
                    }
                } else {
                    bodyViewHolder.tv_invitation_time.setText("间接返现");
                }
                bodyViewHolder.tv_invitation_money.setText(Html.fromHtml("<font color=#fe5400>" + invitationRecords.get(position).getPrice() + "</font>元"));
            }
        }

        @Override
        public int getItemCount() {
            // Because the count is the list size, every position passed to onBindViewHolder
            // indexes invitationRecords.
            return invitationRecords.size();
        }


        class BodyViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_invitation_name)
            TextView tv_invitation_name;
            @Bind(R.id.tv_invitation_time)
            TextView tv_invitation_time;
            @Bind(R.id.tv_invitation_money)
            TextView tv_invitation_money;

            /**
             * Binding here, with itemView as the source, makes the three fields refer to this
             * row's views rather than the activity's headers.
             */
            public BodyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
