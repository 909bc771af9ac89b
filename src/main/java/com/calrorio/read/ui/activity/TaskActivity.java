/*
 * Shows the task-center list and acts on taps. A task with status 0 is started according to its
 * id, and a task with status 1 has its reward claimed through the presenter. Presenter results
 * come back through the TaskContract.View callbacks, and both a claimed reward and a sign result
 * reload the list by calling initData again. The loading dialog is shown in onSubscribe and
 * dismissed in onComplete, so it must be created in initLoadBefore before any presenter request
 * starts.
 */
package com.calrorio.read.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrorio.read.base.BaseActivtiy;
import com.calrorio.read.constants.TdStatistic;
import com.calrorio.read.mode.bean.SignBean;
import com.calrorio.read.mode.bean.TaskBean;
import com.calrorio.read.mode.contract.TaskContract;
import com.calrorio.read.mode.presenter.TaskPresenter;
import com.calrorio.read.ui.adapter.TaskAdapter;
import com.calrorio.read.ui.dialog.DialogSignView;
import com.calrorio.read.ui.dialog.LoadingDialog;
import com.xj.read.R;

import java.util.List;

//任务中心
public class TaskActivity extends BaseActivtiy<TaskPresenter> implements TaskContract.View {


    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private TaskAdapter taskAdapter;
    private LoadingDialog loadingDialog;

    /**
     * Only the title-bar back button is bound here, and it closes the screen.
     */
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void initLoadBefore() {
        loadingDialog = new LoadingDialog(this);
        titleTxt.setText(getString(com.calrorio.read.R.string.task_tv_title));
    }

    @Override
    protected void initView() {
        showLoading(recyclerView);
        // initData calls mPresenter.getTaskList, so the presenter must be assigned here before
        // initData runs.
        mPresenter = new TaskPresenter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows, and rows appear only after setTaskList replaces its
        // data.
        taskAdapter = new TaskAdapter(null);
        recyclerView.setAdapter(taskAdapter);
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status 0 logs a TASK_GO event and starts the task, and status 1 logs TASK_GET
                // and claims it. Any other status ignores the tap.
                if (taskAdapter.getData().get(position).getStatus() == 0) {
                    TdStatistic.onEvent(TdStatistic.TASK_GO, taskAdapter.getData().get(position).getTask_name());
                    // Id 1 requests the sign result through the presenter, id 2 opens login, ids 3
                    // and 4 only close this screen, and id 5 opens payment. Any other id records
                    // the event and does nothing else.
                    switch (taskAdapter.getData().get(position).getId()) {
                        case 1:
                            mPresenter.getSign();
                            break;
                        case 2:
                            startLoginActivity();
                            break;
                        case 3:
                            finish();
                            break;
                        case 4:
                            finish();
                            break;
                        case 5:
                            startPayActivity();
                            break;
                    }
                } else if (taskAdapter.getData().get(position).getStatus() == 1) {
                    TdStatistic.onEvent(TdStatistic.TASK_GET, taskAdapter.getData().get(position).getTask_name());
                    mPresenter.getTaskFinish(taskAdapter.getData().get(position).getId());
                }

            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getTaskList();
    }

    @Override
    protected int getLayoutId() {
        return com.calrorio.read.R.layout.activity_task;
    }


    @Override
    public void setTaskList(List<TaskBean.ResultBean> resultBeans) {
        taskAdapter.setNewData(resultBeans);
    }

    @Override
    public void setTaskFinish() {
        // Reloads the whole list so it reflects the server's state after the claim.
        initData();
    }

    @Override
    public void onSubscribe() {
        loadingDialog.show();
    }

    @Override
    public void onComplete() {
        loadingDialog.dismiss();
    }

    @Override
    public void setSign(SignBean signBean) {
        // Shows the coin amount from the sign result in a dialog, then reloads the list.
        new DialogSignView(this, signBean.getCoin()).showDialog();
        initData();
    }
}
