package app.stocktake;

import java.util.Iterator;

import app.table.Row;
import app.table.Table;

public final class FrozenStockValidator implements e8.b_2<Integer> {
    public final StockCheckFragment fragment;

    public FrozenStockValidator(StockCheckFragment stockCheckFragment) {
        this.fragment = stockCheckFragment;
    }

    @Override
    public final void a(n8.b_2.a_2 emitter) {
        Table table = this.fragment.dataTable;

        Iterator it = table.rows.iterator();
        int rowIndex = 0;
        StringBuffer sb = new StringBuffer();
        while (it.hasNext()) {
            Row row = (Row) it.next();

            rowIndex++;

            boolean sfpd =row.getBoolean("sfpd");
            if(!sfpd){
                continue;
            }

            int ycksl =row.getInt("ycksl");

            if (ycksl == 0 || ycksl <= row.getInt("spsl")){
                continue;
            }


            String mc1=row.getString("ProductName");

            sb.append("第" + rowIndex + "行，" + mc1 + "盘点数量小于冻结库存。" + "\n");

        }


        if (sb.length() > 0) {
            emitter.c(new Throwable(sb.toString()));
        } else {
            androidx.fragment.app.u0_2.m(1, emitter);
        }

    }
}
