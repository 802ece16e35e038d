/*
 * Settings menu built from two parallel arrays: ITEMS holds the label resources and targets holds
 * the intents for the same positions. A tap on the row at position i starts targets[i].
 */
package com.calrolix.beidoucheguanjia.view.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calrolix.beidoucheguanjia.BaseAct;
import com.calrolix.beidoucheguanjia.R;

/**
 * 设置: password, alarm notification and franchisee screens.
 */
public class SettingAct extends BaseAct implements AdapterView.OnItemClickListener {
    /**
     * The order must match targets. Row 1 opens PasswordAct with "reset" true, and rows 2 and 3
     * open UserNotifyAlarmInfoAct with "type" set to "telephone" and "message". A label added here
     * without an intent at the same index would make a tap on it throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] ITEMS = {R.string.str_change_password, R.string.str_reset_password,
            R.string.str_phone_alarm, R.string.str_sms_alarm, R.string.str_franchisee_join};
    private Intent[] targets;

    @Override
    public void initViews() {
        setContentLayout(R.layout.act_list);
        getLeftTitleButton();
        // Built in initViews rather than as a field initializer because each Intent needs this
        // activity as its context.
        targets = new Intent[]{new Intent(this, PasswordAct.class),
                new Intent(this, PasswordAct.class).putExtra("reset", true),
                new Intent(this, UserNotifyAlarmInfoAct.class).putExtra("type", "telephone"),
                new Intent(this, UserNotifyAlarmInfoAct.class).putExtra("type", "message"),
                new Intent(this, FranchiseeJoinAct.class)};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        for (int item : ITEMS) {
            adapter.add(getString(item));
        }
        ListView list = (ListView) findViewById(R.id.lv_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same Intent object is started on every tap of that row.
        startActivity(targets[position]);
    }
}
