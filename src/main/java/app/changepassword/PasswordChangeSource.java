/*
 * On subscription, builds a one-row Table of yhid from Globals.defaultId, ymm and xmm from the old
 * and new password inputs, and a fixed mobileid, hand-serializes it to a JSON-style array, passes
 * that through CommonUtils.encryptDes and hands it to c_2.p under api_User2_yhChangePassword. A
 * resultCode of 0 hands 1 and the emitter to u0_2.m; any other code ends the stream with onError
 * carrying the result message.
 */
package app.changepassword;

import androidx.fragment.app.u0_2;

import app.api.result.ApiResult;
import app.melrozo.config.Globals;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.table.Column;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;

public final class PasswordChangeSource implements ObservableOnSubscribe<Integer> {
    public final PasswordFormFragment fragment;

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) {
        Table table;
        table = new Table();
        table.addColumn("yhid");
        table.addColumn("ymm");
        table.addColumn("xmm");
        table.addColumn("mobileid");
        Row newRow = table.newRow();
        newRow.setString("yhid", Globals.defaultId.toString());
        newRow.setString("ymm", fragment.oldPwdInput.getText().toString());
        newRow.setString("xmm", fragment.newPwdInput.getText().toString());
        newRow.setString("mobileid", "库管测试");
        table.addRow(newRow);
        StringBuilder stringBuilder = new StringBuilder();
        int rowCount = table.getRowCount();
        stringBuilder.append("[");
        // Each row becomes an object whose values are all quoted strings in column order, so this
        // single row gives [{"yhid":"…","ymm":"…","xmm":"…","mobileid":"…"}].
        for (int i = 0; i < rowCount; i++) {
            stringBuilder.append("{");
            Row row = table.getRow(i);
            int count = table.columnsByName.size();
            for (int i2 = 0; i2 < count; i2++) {
                Column column = table.getColumn(i2);
                StringBuilder keyBuilder = android.support.v4.media.c_2.m("\"");
                keyBuilder.append(column.name);
                keyBuilder.append("\":\"");
                stringBuilder.append(keyBuilder.toString());
                String string = row.getString(column.name);
                // Null and empty values both come out as an empty quoted string.
                if (string == null || string.equals("")) {
                    string = "";
                } else {
                    // Backslashes are escaped before quotes; in the reverse order a"b would become
                    // a\\"b, closing the string early, instead of a\"b.
                    string = string.replace("\\", "\\\\").replace("\"", "\\\"");
                }
                StringBuilder appended = stringBuilder.append(string);
                String str = "\"";
                appended.append(str);
                // Comma only between fields, never after the last; rows are joined the same way
                // below.
                if (i2 != count - 1) {
                    stringBuilder.append(",");
                }
            }
            stringBuilder.append("}");
            if (i != rowCount - 1) {
                stringBuilder.append(",");
            }
        }
        ApiResult result = android.support.v4.media.c_2.p("api_User2_yhChangePassword", CommonUtils.encryptDes(stringBuilder.append("]").toString()));
        // Only resultCode 0 counts as success.
        if (result.resultCode == 0) {
            u0_2.m(1, emitter);
            return;
        } else {
            emitter.onError(new Throwable(result.message));
            return;
        }
    }

    public PasswordChangeSource(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }
}
