/*
 * Builds the three-step order timeline from a header row. The status column decides how many steps
 * are done, and only done steps get a time and an operator copied from their columns.
 */
package app.melrozo.config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.table.Row;

/**
 * One step of a sales order's status timeline. status: 0 pending, 1 current, 2 done.
 */
public final class StepRecord {

    public String label = "";
    public Date date;
    public String operator = "";
    public int status;

    /**
     * The steps of a sales order header (api_XSDD2_getDdzbInfo table 0) by its status zt
     * (101 awaiting allocation, 104 allocated, 105 shipped): 下单 (rq, czr), 配货 (phsj, phr),
     * 发货 (fhsj, fhr). Time and operator columns the header lacks stay empty.
     */
    public static List<StepRecord> buildSteps(Row header) {
        // A header without zt counts as 101, so only the first step is done.
        int zt = has(header, "zt") ? header.getInt("zt") : 101;
        // reached is the number of done steps: 3 at or above BillStep.FH.code, 2 from 104 upward
        // below that, and 1 otherwise.
        int reached = zt >= BillStep.FH.code ? 3 : zt >= 104 ? 2 : 1;
        String[][] steps = { { "下单", "rq", "czr" }, { "配货", "phsj", "phr" }, { "发货", "fhsj", "fhr" } };
        List<StepRecord> list = new ArrayList<>();
        for (int i = 0; i < steps.length; i++) {
            StepRecord step = new StepRecord();
            step.label = steps[i][0];
            // Steps before reached are done (2), and the step at reached is current (1). For
            // example, reached 2 gives 2, 2, 1, while reached 3 gives 2, 2, 2 with no current
            // step.
            step.status = i < reached ? 2 : i == reached ? 1 : 0;
            // Empty date text is skipped, which leaves date null instead of handing getDate an
            // empty value.
            if (i < reached && has(header, steps[i][1]) && !header.getString(steps[i][1]).isEmpty()) {
                step.date = header.getDate(steps[i][1]);
            }
            if (i < reached && has(header, steps[i][2])) {
                step.operator = header.getString(steps[i][2]);
            }
            list.add(step);
        }
        return list;
    }

    private static boolean has(Row row, String column) {
        // The name is lowercased before the lookup, so the check matches only column names stored
        // in lower case.
        return row.table.columnNames.contains(column.toLowerCase());
    }
}
