/*
 * Shows a bottom-sheet list of product rows in which the user confirms each product and edits its
 * quantity in three boxes. Each ProductViewHolder splits the row's base-unit quantity across the
 * boxes when bound. Its button listeners and text watchers change the box counts, and postChange
 * folds the counts back into the row and posts a change intent on EventBus. The fragment receives
 * that intent only between onStart and onStop. Each intent refreshes the outer list's adapter
 * through the selection listener, and an intent with close set to true also dismisses the dialog.
 */
package app.product.select;

import app.audit.PickListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sync.AttachmentRepository;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.Product;
import app.databinding.EditBindingHolder;
import app.dialog.BottomSheetDialogBase;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.select.ActionClickListener;
import app.table.Row;
import app.util.CommonUtils;
import app.util.ConvertUtils;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import app.databinding.ListBindingHolder;

import java.util.List;

/**
 * 该类是bottom dialog形式的商品选择fragment，该fragment包含了一个RecyclerView，列出用户可以勾选的商品
 *
 */
public class ProductPickerFragment extends BottomSheetDialogBase{


    public final static int INITIAL_POSITION = 0;

    public ListBindingHolder binding = null;

    public ProductAdapter adapter = null;

    /**
     * Must be assigned before onCreateView, which hands them to the adapter.
     */
    public List<Row> rows = null;

    /**
     * Cast to PickListener in onSubscribe so its fragment's adapter can be refreshed; while null,
     * changes are not pushed to the outer list.
     */
    public SelectionListener selectionListener = null;


    /**
     * 该布局内容包含一个RecyclerView和一个标题栏，RecyclerView中加载着rows中的商品列表
     *
     * @param inflater           对象
     * @param container          视图的父容器
     * @param savedInstanceState 对对象状态进行恢复使用的数据的缓存
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.yhsh_xzrkcp_dialogfragment, container, false);//选择入库产品
        binding = ListBindingHolder.bind(root);
        adapter = new ProductAdapter();
        binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.listView.setAdapter(adapter);
        adapter.setItems(rows,false);
        binding.itemBinding.titleText.setText("选择/确认您的商品");
        binding.itemBinding.backView.setOnClickListener(new ActionClickListener(8,this));
        return binding.layoutRoot;
    }

    public static final class ProductAdapter extends DelayBindRecyclerView.DelayBindAdapter{

        @Override
        public DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup parent,int i) {
            // Each item is a new ProductViewHolder view, wrapped in the adapter's DelayViewHolder.
            return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(new ProductViewHolder(parent.getContext()));
        }
    }

    /**
     * A product row view that keeps the bound Row, a Product built from its productId, and three
     * box counts for the big unit, the bulk package and the small unit. The click listeners and
     * text watchers read and write these counts directly.
     */
    public static final class ProductViewHolder extends LinearLayout implements DelayBindRecyclerView.BindableItem{
        public EditBindingHolder binding = null;

        public Row row = null;

        public Product model = null;

        public int boxOneCount = 0;

        public int boxTwoCount = 0;

        public int boxThreeCount = 0;

        /**
         * Fills the row view from dataRow and splits its sfsl quantity into the three boxes. The
         * image is loaded from the row's cached URL or, when none is cached, looked up through the
         * attachment repository.
         */
        @Override
        public void bind(int i,Row dataRow,boolean isSelected) {
            binding.firstLabel.setText(dataRow.getString("productName"));//显示勾选的商品名称

            this.row = dataRow;
            this.model = new Product(dataRow.getUuid("productId"));

            String produceDate = CommonUtils.formatDay(dataRow.getDate("ProduceDate"));
            // When the formatted date equals this fixed value, the label is left blank.
            if(produceDate.equalsIgnoreCase("2000-01-01")){
                binding.thirdLabel.setText("");
            }else{
                binding.thirdLabel.setText(produceDate);//显示生产日期
            }
            // sfsl is the quantity in base units; setQuantity splits it across the three boxes.
            int sfsl = dataRow.getInt("sfsl");
            binding.fourthLabel.setText(model.formatQuantity(sfsl));//显示实发数量
            binding.bindingRef.setName(model.bigUnitName);
            binding.bindingRef.setPath(model.bulkUnitName);
            binding.bindingRef.setUser(model.smallUnitName);

            // With a conversion rate of 1, both flags are set false; otherwise the active flag
            // follows whether the product has a bulk ratio.
            if(model.conversionRate.intValue() == 1)
            {
                binding.bindingRef.setEnabled(false);
                binding.bindingRef.setActive(false);
            }else{
                binding.bindingRef.setEnabled(true);
                binding.bindingRef.setActive(model.bulkRatio!=0);
            }
            setQuantity(sfsl);


            // The check box state comes from the sfwc extra that CheckedClickListener writes.
            Boolean sfwc = ConvertUtils.toBoolean(dataRow.getExtra("sfwc"));
            binding.checkBox.setChecked(sfwc);
            String addr = model.location;
            if(addr.isEmpty()){
                binding.secondLabel.setText("");
            }else{
                binding.secondLabel.setText("库位：" + addr);
            }
            final Context context = getContext();
            String url;
            // A URL cached by ImageLoadCallback on an earlier bind avoids a second repository
            // lookup.
            if(row.getExtra("imgUrl")!=null){
                url = row.getExtra("imgUrl").toString();
                CommonUtils.loadImage(context,binding.imageView, url);
            }
            else{
                AttachmentRepository attchmentRepository = new AttachmentRepository();
                attchmentRepository.loadAttachment(model.productId, CustomerDocType.CPZP, new ImageLoadCallback(this));
            }
        }

        /**
         * Splits sfsl greedily: first whole big units, then whole bulk packages from the
         * remainder, and the rest in small units. For example, sfsl 30 with rate 12 and bulk ratio
         * 4 gives 30/12 = 2, then (30-24)/4 = 1, then 30-24-4 = 2. A bulk ratio of 0 skips the
         * division and leaves the second box at zero.
         */
        private void setQuantity(int sfsl){
            boxOneCount = 0;
            boxTwoCount = 0;
            if(model.conversionRate.intValue() != 1){
                //大单位框=基本单位数量/转换率（向下取整）
                boxOneCount = sfsl/model.conversionRate.intValue();
                if(model.bulkRatio != 0){
                    //大包装框 = （基本单位数量 - 转换率*大单位框）/包装率（向下取整）
                    boxTwoCount = (sfsl -((boxOneCount * model.conversionRate.intValue())))/model.bulkRatio;
                }
                //小单位框=基本单位数量-（转换率*大单位数量）-（包装率*大包装框）
                boxThreeCount = sfsl -(boxOneCount * model.conversionRate.intValue()) - (boxTwoCount * model.bulkRatio);
            }else{
                //小单位框=基本单位数量
                boxThreeCount = sfsl;
            }

            // Zero counts are shown as empty, the same way the click listeners clear a field at
            // zero.
            if(boxOneCount!=0)
                binding.bindingRef.setAddress(boxOneCount+"");
            else
                binding.bindingRef.setAddress("");
            if(boxTwoCount!=0)
                binding.bindingRef.setPassword(boxTwoCount+"");
            else
                binding.bindingRef.setPassword("");
            if(boxThreeCount!=0)
                binding.bindingRef.setServer(boxThreeCount+"");
            else
                binding.bindingRef.setServer("");
        }

        /**
         * There is no deferred loading step; all work happens in bind, so the item always reports
         * itself loaded.
         */
        @Override
        public void load() {
        }

       @Override
        public boolean isLoaded() {
            return true;
        }


        public Row getDataRow() {
            return row;
        }

        public ProductViewHolder(Context context) {
            super(context);

            // The layout is inflated without attaching and then added, so this LinearLayout is its
            // parent.
            final View root = LayoutInflater.from(context).inflate(R.layout.clyhsh_xzyhshcp_listitem,this,false);
            addView(root);
            binding = EditBindingHolder.bind(root);
            // RecyclerView layout params are needed because this view is the item root inside the
            // list.
            setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            setBackgroundColor(Color.WHITE);
            binding.checkBox.setOnClickListener(new CheckedClickListener(this));
            // Buttons two and six go to BoxTwoClickListener, buttons three and five to
            // BoxThreeClickListener, and buttons one and four to BoxOneClickListener; index 0 adds
            // one and index 1 subtracts one.
            binding.bindingRef.firstButton.setOnClickListener(new BoxOneClickListener(this,0));
            binding.bindingRef.secondButton.setOnClickListener(new BoxTwoClickListener(this,0));
            binding.bindingRef.thirdButton.setOnClickListener(new BoxThreeClickListener(this,0));
            binding.bindingRef.fourthButton.setOnClickListener(new BoxOneClickListener(this,1));
            binding.bindingRef.fifthButton.setOnClickListener(new BoxThreeClickListener(this,1));
            binding.bindingRef.sixthButton.setOnClickListener(new BoxTwoClickListener(this,1));

            binding.bindingRef.fieldOne.addTextChangedListener(new BoxOneTextWatcher(this));
            binding.bindingRef.fieldTwo.addTextChangedListener(new BoxTwoTextWatcher(this));
            binding.bindingRef.fieldThree.addTextChangedListener(new BoxThreeTextWatcher(this));
        }
        /** A box's typed count: empty text is zero, text that is no whole number keeps the count. */
        public static int typedCount(CharSequence text, int count) {
            try {
                // Text beyond the int range also throws NumberFormatException, so the previous
                // count is kept.
                return text.length() == 0 ? 0 : Integer.parseInt(text.toString());
            } catch (NumberFormatException e) {
                return count;
            }
        }

        /**
         * Reverses setQuantity: the total is big count times the conversion rate, plus bulk count
         * times the bulk ratio, plus the small count. For example, 2*12 + 1*4 + 2 = 30. The total
         * is written to the row's sfsl, and a change intent is posted with close false so the
         * outer list refreshes while the dialog stays open.
         */
        public static void postChange(ProductViewHolder holder){
            int sfsl = holder.boxOneCount * holder.model.conversionRate.intValue();
            sfsl = sfsl + holder.boxTwoCount * holder.model.bulkRatio;
            sfsl = sfsl + holder.boxThreeCount;
            holder.row.setTextFromResource(sfsl,"sfsl");
            Intent intent = new Intent();
            intent.setAction("com.ixrilor.melrozo.fragment.yhsh.dialog.ACTION_YHSH_CHANGED");
            intent.putExtra("close", false);
            EventBus.getDefault().post(intent);
        }
    }

    /**
     * 父组件的选择数量改变后的回调
     *
     */
    @Subscribe
    public void onSubscribe(Intent intent) {
        if (intent == null) {
            return;
        }
        String after = intent.getAction();
        if (after.equalsIgnoreCase("com.ixrilor.melrozo.fragment.yhsh.dialog.ACTION_YHSH_CHANGED")) {
            if (intent.getBooleanExtra("close", false)) {

                // The refresh is skipped when no selection listener was set, but the dismiss still
                // happens.
                if(selectionListener != null){
                    //通知刷新
                    ((PickListener)selectionListener).fragment.adapter.notifyDataSetChanged();
                }
                dismiss();
            } else {

                //通知刷新
                if(selectionListener != null){
                    ((PickListener)selectionListener).fragment.adapter.notifyDataSetChanged();
                }
            }


        }

    }


    /**
     * Registers with EventBus here and unregisters in onStop, so change intents reach onSubscribe
     * only while the fragment is started; the isRegistered check stops a second register from
     * failing.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //外部监听器，商品变化时用于刷新外部列表
    public interface SelectionListener {
    }
}
