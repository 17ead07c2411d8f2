/*
 * Lists product rows for stock-in editing in an ArrayAdapter, each shown by a reusable
 * ProductRowView. bind splits the row's small-unit quantity into large, middle and small counts
 * for three input fields. The text watchers write edits back into those counts, and recalculate
 * folds them into the row's quantity and amount and notifies the listener. The view's row stays
 * null while bind runs, which keeps the watchers from writing back the values bind itself
 * displays. Price display depends on the changePrice flag the adapter copies into each view.
 */
package stockin.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.databinding.ProductPreEditCompactBinding;
import app.dialog.ClickDispatcher;
import app.melrozo.config.Globals;
import app.melrozo.config.Product;
import app.main.MainActivity;
import app.stock.count.ClickRouter;
import app.stock.model.CompanyInfo;
import app.table.Row;
import app.ui.EventDispatcher;
import app.util.ConvertUtils;
import app.util.NumberUtil;
import app.util.UiHelper;

import com.ixrilor.melrozo.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.math.BigDecimal;

public class ProductListAdapter extends ArrayAdapter<Row> {

    public ProductListAdapter(@NonNull FragmentActivity context) {
        super(context, 0);
    }

    public ProductRowView.RowListener rowListener = null;

    public boolean changePrice = false;

    @NonNull
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Context context = getContext();
        ProductRowView rowView;

        if (convertView == null) {
            rowView = new ProductRowView(context);
        } else {
            rowView = (ProductRowView) convertView;
        }

        rowView.setListener(rowListener);
        rowView.setChangePrice(changePrice);
        rowView.bind(position, getItem(position));

        return rowView;
    }

    public static final class ProductRowView extends LinearLayout {

        public static final int DEFAULT_MODE = 0;

        public EditText largeEdit;
        public EditText middleEdit;
        public EditText smallEdit;

        /**
         * The counts last shown or typed for each unit; recalculate combines them into the
         * small-unit quantity.
         */
        public int largeCount;
        public int middleCount;
        public int smallCount;

        public ProductPreEditCompactBinding binding = null;

        public Product product = null;

        public Row row = null;

        public RowListener listener = null;

        public boolean changePrice = false;

        public ProductRowView(@NonNull Context context) {
            // Needs UiHelper.currentActivity to be a MainActivity because of the keyboard casts.
            // The watchers are added after the fields are assigned, and they stay inactive until
            // bind sets row.
            super(context, null, R.attr.list_item_vertical);
            binding = ProductPreEditCompactBinding.inflate(LayoutInflater.from(context), this, true);

            setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // 绑定EditText控件到输入框变量
            largeEdit = binding.detail.priceInput;

            middleEdit = binding.detail.stockInput;

            // 绑定小单位的EditText
            smallEdit = binding.detail.remarkInput;

            // 将EditText绑定到键盘
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(largeEdit);

            ((MainActivity) UiHelper.currentActivity).bindKeyboard(middleEdit);

            ((MainActivity) UiHelper.currentActivity).bindKeyboard(smallEdit);

            ((MainActivity) UiHelper.currentActivity).bindFocusAndClick(largeEdit, middleEdit, smallEdit);

            // 设置点击事件
            setOnClickListener(new ClickDispatcher(18, this));

            // 添加TextChangedListener到EditText，监听输入变化
            largeEdit.addTextChangedListener(new LargeUnitWatcher(this));

            middleEdit.addTextChangedListener(new MiddleUnitWatcher(this));

            smallEdit.addTextChangedListener(new SmallUnitWatcher(this));

            // 设置CheckBox的点击事件
            binding.checkBox.setOnClickListener(new ClickRouter(3, this));
        }

        /**
         * Redisplays a bound row's quantity split, production date and price from its columns, so
         * row must not be null. RowUpdateCallback calls it before recalculate.
         */
        public static void fillFields(ProductRowView view) {
            // 设置输入数量
            view.setInputQuantity(view.row.getInt("quantity"));
            // 设置生产日期
            view.setScrq(view.row.getString("ProduceDate"));
            // 设置价格
            view.setPrice(view.row.getDecimal("price"));
        }

        // 处理商品数量变化的逻辑
        public static void recalculate(ProductRowView view) {
            // 如果行数据为空，直接返回
            if (view.row == null) return;

            // 获取大单位数量和中单位数量
            int largeCount = view.largeCount; // 大单位的数量
            // Example: conversionRate 12, bulkRatio 6 and counts 2, 1, 3 give 24 + 6 + 3 = 33
            // small units.
            int middleCount = view.middleCount; // 中单位的数量

            // 计算总数量：大单位的总数量加上中单位的总数量加上小单位的数量
            int totalCount = largeCount * view.product.conversionRate.intValue() + // 大单位总数量
                    middleCount * view.product.bulkRatio + // 中单位总数量
                    view.smallCount; // 小单位数量

            // 设置总数量到行数据中
            view.row.setTextFromResource(totalCount, "quantity"); // 更新总数量

            // 计算总金额，并保留两位小数
            double totalAmount = view.row.getDouble("Price") * totalCount; // 计算总金额
            // The amount uses the row's Price column as a double, so 33 units at 1.5 store 49.5.
            // The listener is then cast to EventDispatcher, so a listener of any other type throws
            // ClassCastException.
            view.row.setDecimal("amount", NumberUtil.round(totalAmount, 2)); // 设置总金额到行数据中

            // 通知监听器数据已更改
            if (view.listener != null) {
                ((EventDispatcher) view.listener).onChanged(); // 通知数据变化
            }
        }

        // 设置输入的商品数量
        private void setInputQuantity(int i) {
            // Calculate the large unit quantity (i / product.conversionRate)
            this.largeCount = i / product.conversionRate.intValue();

            // Calculate the remaining quantity after the large units
            int remainingCount = android.support.v4.media.c_2.d(product.conversionRate, this.largeCount, i);

            // Split the remainder into middle and small units; without a middle unit the middle count is left as it is
            int bulkRatio = product.bulkRatio;
            if (bulkRatio != 0) {
                this.middleCount = remainingCount / bulkRatio;
                this.smallCount = remainingCount - this.middleCount * bulkRatio;
            } else {
                this.smallCount = remainingCount;
            }

            String amountText = "";
            // Zero clears all three fields. Otherwise positive counts are written, and fields
            // for zero counts are cleared.
            if (i == 0) {
                binding.detail.setName(amountText);
                binding.detail.setRemark(amountText);
                binding.detail.setBrand(amountText);
                return;
            }

            if (largeCount > 0) {
                binding.detail.setName(amountText + largeCount);
            } else {
                binding.detail.setName(amountText);
            }

            if (middleCount > 0) {
                binding.detail.setRemark(amountText + middleCount);
            } else {
                binding.detail.setRemark(amountText);
            }

            if (smallCount <= 0) {
                binding.detail.setBrand(amountText);
                return;
            }
            binding.detail.setBrand(smallCount + amountText);
        }

        // 设置生产日期的逻辑
        private void setScrq(String sr) {
            // With no scheduler, subscribing runs the source at once on the calling thread. The
            // date view is shown with a fixed date when CompanyInfo.load finds data for
            // Globals.branchId. Then one empty value is emitted and the stream completes.
            ObservableOnSubscribe<Object> source = new ObservableOnSubscribe<Object>() {

                @Override
                public final void subscribe(ObservableEmitter<Object> emitter) {
                    // 尝试加载公司信息
                    if (CompanyInfo.load(Globals.branchId) != null) {
                        // 设置日期
                        binding.setUnit("2000-01-01");
                        // 显示日期视图
                        binding.dateView.setVisibility(VISIBLE);
                    }

                    // 发出一个空字符串
                    emitter.onNext("");
                    emitter.onComplete();
                }
            };

            Observable.create(source).subscribe();
        }

        // 设置单价文本
        private void setPrice(BigDecimal money) {
            // 计算大单位价格并四舍五入到两位小数
            BigDecimal totalPrice = money.multiply(this.product.conversionRate).setScale(2, 4);
            // 如果允许更改价格，则显示价格
            if (this.changePrice) {
                // The price is scaled by conversionRate, so 0.5 with a rate of 12 reads 单价：6.00元/
                // followed by the large unit name.
                this.binding.setRemark("单价：" + totalPrice.toPlainString() + "元/" + this.product.bigUnitName);
            } else {
                // 否则隐藏价格
                this.binding.setRemark("单价：**" + "元/" + this.product.bigUnitName);
            }
        }

        /**
         * Fills the view for the row at a list position. The Product is cached on the row under
         * the product extra, so later binds of the same row reuse it instead of building a new
         * one.
         */
        public final void bind(int position, Row data) {
            row = null;
            binding.setQuantityText("");
            binding.setCode("");
            binding.setRemark("");

            if (data.getExtra("product") != null) {
                product = (Product) data.getExtra("product");
            } else {
                product = new Product(data.getUuid("productid"));
                data.putExtra(product, "product");
            }

            // Positions are 0-based, so the first item shows 1.
            binding.setQuantityText(String.valueOf((position + 1)));

            // 设置商品名称
            binding.setCode(data.getString("ProductName"));

            // 设置商品型号
            binding.setSpec(data.getString("ProductModel"));

            // 设置生产日期
            setScrq(data.getString("ProduceDate"));

            setPrice(data.getDecimal("price"));

            int quantity = data.getInt("quantity");

            // 单位名称
            binding.detail.setCode(product.bigUnitName);
            binding.detail.setUnit(product.bulkUnitName);
            binding.detail.setSpec(product.smallUnitName);
            int big;
            int mid;
            int small = quantity;

            // A conversionRate of 1 leaves big and mid at 0 and puts the whole quantity in small,
            // with the unit fields disabled and hidden.
            if (product.conversionRate.intValue() == 1) {
                binding.detail.setEnabled(Boolean.FALSE);
                binding.detail.setVisible(Boolean.FALSE);
                big = 0;
                mid = 0;
            } else {
                binding.detail.setEnabled(Boolean.TRUE);
                big = quantity / product.conversionRate.intValue();

                // With bulkRatio 0, the middle field is hidden and mid is 0, so the subtraction
                // for it below is also 0.
                if (product.bulkRatio == 0) {
                    binding.detail.setVisible(Boolean.FALSE);
                    mid = 0;
                } else {
                    binding.detail.setVisible(Boolean.TRUE);
                    // 中包数量
                    mid = android.support.v4.media.c_2.d(product.conversionRate, big, quantity) / product.bulkRatio;
                }

                small = android.support.v4.media.c_2.d(product.conversionRate, big, quantity) - product.bulkRatio * mid;
            }

            // Zero counts show as empty fields rather than 0.
            if (big != 0) {
                binding.detail.setName("" + big);
            } else {
                binding.detail.setName("");
            }

            if (mid != 0) {
                binding.detail.setRemark("" + mid);
            } else {
                binding.detail.setRemark("");
            }

            if (small != 0) {
                binding.detail.setBrand("" + small);
            } else {
                binding.detail.setBrand("");
            }

            // The stored counts match the displayed split, so the first edit recalculates from
            // these values.
            largeCount = big;
            middleCount = mid;
            smallCount = small;

            // 设置备注
            binding.setDate(data.getString("bz"));

            // 如果完成，则设置复选框为选中状态
            if (ConvertUtils.toBoolean(data.getExtra("sfwc"))) {
                // Both branches set the box explicitly, since a recycled view may still show the
                // previous row's state.
                binding.checkBox.setChecked(true);
            } else {
                binding.checkBox.setChecked(false);
            }

            // row is cleared first and assigned last, so the watchers, which return while row is
            // null, skip the text changes made during bind.
            row = data;
        }

        public RowListener getListener() {
            return listener;
        }

        public void setChangePrice(boolean changePrice) {
            this.changePrice = changePrice;
        }

        public void setListener(RowListener listener) {
            this.listener = listener;
        }

        /**
         * Empty marker type; recalculate casts the stored listener to EventDispatcher to notify
         * it.
         */
        public interface RowListener {}
    }

}
