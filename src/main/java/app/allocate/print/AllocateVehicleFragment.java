/*
 * Drives the screen that submits order rows as a vehicle allocation and then prints the resulting
 * loading bills. onCreateView checks the layout for every required view and builds the binding.
 * submitAllocation sends one entry per row in orderItems, tagged with stockInfo and vehicleInfo,
 * to a service procedure and posts the outcome to AllocateHandler. On the main thread the handler
 * either confirms success and calls printReceipts, or shows a prompt or an alert. printReceipts
 * uploads both bill texts, optionally prints one of them, and always ends by calling refreshData.
 */
package app.allocate.print;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.view.TaskProgress_;

import app.api.result.ApiResult;
import app.base.BaseFragment;
import app.base.CallbackDispatcher;
import app.base.MultiCallbackDispatcher;
import app.databinding.ImageViewHolder;
import app.dialog.ConfirmDialog;
import app.dialog.SpinnerPopup;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.stock.model.Attachment;
import app.stock.model.Warehouse;
import app.sync.DataHelper;
import app.sync.DataSyncManager;
import app.table.Dataset;
import app.table.Row;
import app.table.Table;
import app.ui.item.ProgressItemView;
import app.util.BluetoothHelper;
import app.util.CommonUtils;
import app.util.IdGenerator;
import app.util.RadioViewUtils;
import app.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import app.json.JsonUtil;
import androidx.viewbinding.ViewBindings;

public class AllocateVehicleFragment extends BaseFragment {
    public static final int DEFAULT_WHAT = 0;
    /***
     * 视图绑定
     */
    public ImageViewHolder binding = null;
    /***
     * 仓库信息
     */
    public Warehouse stockInfo = null;
    /***
     * 选中的车辆信息
     */
    public Attachment vehicleInfo = null;
    public int printCount = 0;
    public SpinnerPopup userInfo = null;
    /*** 订单行 */
    public List<Row> orderItems = null;
    /**
     * Both templates contain a {打印次数} placeholder, which the handler's message 4 replaces with a
     * padded draft label; while they are still empty, that message shows blank text.
     */
    public String firstCopyTemplate = "";
    public String secondCopyTemplate = "";
    public double totalDw = 0.00;
    public double totalRj = 0.00;
    public double totalQuantity = 0.00;
    public double totalAmount = 0.00;
    public double totalPrice = 0.00;
    public double totalCost = 0.00;
    public TextView stockNameText;
    public TextView vehicleNameText;
    public TextView orderCountText;
    public TextView amountText;
    public TextView dwText;
    public TextView rjText;
    public StatisticsQuantityView summaryQuantityView;
    public ProgressItemView dwProgressPanel;
    public ProgressItemView rjProgressPanel;
    public RadioGroup summaryModeGroup;
    public FrameLayout printContainer;
    public RadioGroup printCountGroup;
    public TextView firstCopyText;
    public TextView secondCopyText;
    public TextView loadErrorText;
    public Button submitButton;

    /***
     * 是否正在提交请求
     */
    public boolean requesting = false;

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without being attached, and its root must be a ConstraintLayout
        // because the success branch casts it.
        View view = inflate.inflate( R.layout.fragment_order_allocate_vehicle, container, false );
        // 布局中每个视图都必须存在，缺失时报告第一个缺失的视图
        int missingId;
        ImageView menuMore;
        // menuMore is captured by the assignment inside its own condition, and the final else is
        // reached only after every check has passed, so it is non-null there. The casts only set
        // the static type, so a view of the wrong class fails with ClassCastException rather than
        // this report.
        if( ViewBindings.findChildViewById( view , R.id.bigView1 ) == null ) {
            missingId = R.id.bigView1;
        } else if( ViewBindings.findChildViewById( view , R.id.bigView2 ) == null ) {
            missingId = R.id.bigView2;
        } else if( ( Button ) ViewBindings.findChildViewById( view , R.id.btn_submit ) == null ) {
            missingId = R.id.btn_submit;
        } else if( ( FrameLayout ) ViewBindings.findChildViewById( view , R.id.fl_content ) == null ) {
            missingId = R.id.fl_content;
        } else if( ( ImageView ) ViewBindings.findChildViewById( view , R.id.imageView ) == null ) {
            missingId = R.id.imageView;
        } else if( ( LinearLayout ) ViewBindings.findChildViewById( view , R.id.linearLayout12 ) == null ) {
            missingId = R.id.linearLayout12;
        } else if( ( LinearLayout ) ViewBindings.findChildViewById( view , R.id.llHeader ) == null ) {
            missingId = R.id.llHeader;
        } else if( ( LinearLayout ) ViewBindings.findChildViewById( view , R.id.llayout_print ) == null ) {
            missingId = R.id.llayout_print;
        } else if( ( menuMore = ( ImageView ) ViewBindings.findChildViewById( view , R.id.menu_more ) ) == null ) {
            missingId = R.id.menu_more;
        } else if( ( RadioButton ) ViewBindings.findChildViewById( view , R.id.rbCK ) == null ) {
            missingId = R.id.rbCK;
        } else if( ( RadioButton ) ViewBindings.findChildViewById( view , R.id.rbKH ) == null ) {
            missingId = R.id.rbKH;
        } else if( ( RadioButton ) ViewBindings.findChildViewById( view , R.id.rbtn0 ) == null ) {
            missingId = R.id.rbtn0;
        } else if( ( RadioButton ) ViewBindings.findChildViewById( view , R.id.rbtn1 ) == null ) {
            missingId = R.id.rbtn1;
        } else if( ( RadioButton ) ViewBindings.findChildViewById( view , R.id.rbtn2 ) == null ) {
            missingId = R.id.rbtn2;
        } else if( ( RadioGroup ) ViewBindings.findChildViewById( view , R.id.rg_print_count ) == null ) {
            missingId = R.id.rg_print_count;
        } else if( ( RadioGroup ) ViewBindings.findChildViewById( view , R.id.rg_summary_mode ) == null ) {
            missingId = R.id.rg_summary_mode;
        } else if( ( ScrollView ) ViewBindings.findChildViewById( view , R.id.sv ) == null ) {
            missingId = R.id.sv;
        } else if( ( TaskProgress_ ) ViewBindings.findChildViewById( view , R.id.taskDW ) == null ) {
            missingId = R.id.taskDW;
        } else if( ( TaskProgress_ ) ViewBindings.findChildViewById( view , R.id.taskRJ ) == null ) {
            missingId = R.id.taskRJ;
        } else if( ( TextView ) ViewBindings.findChildViewById( view , R.id.textView11 ) == null ) {
            missingId = R.id.textView11;
        } else if( ( TextView ) ViewBindings.findChildViewById( view , R.id.textView12 ) == null ) {
            missingId = R.id.textView12;
        } else if( ( TextView ) ViewBindings.findChildViewById( view , R.id.textView17 ) == null ) {
            missingId = R.id.textView17;
        } else if( ( TextView ) ViewBindings.findChildViewById( view , R.id.textView19 ) == null ) {
            missingId = R.id.textView19;
        } else if( ( ImageText ) ViewBindings.findChildViewById( view , R.id.textView_title_back ) == null ) {
            missingId = R.id.textView_title_back;
        } else if( ( TextView ) ViewBindings.findChildViewById( view , R.id.tv_bc_dw ) == null ) {
            missingId = R.id.tv_bc_dw;
        } else if( ( TextView ) ViewBindings.findChildViewById( view , R.id.tv_bc_rj ) == null ) {
            missingId = R.id.tv_bc_rj;
        } else if( ( StatisticsQuantityView ) ViewBindings.findChildViewById( view , R.id.tv_bc_sl ) == null ) {
            missingId = R.id.tv_bc_sl;
        } else if( ( TextView ) ViewBindings.findChildViewById( view , R.id.tv_cl_name ) == null ) {
            missingId = R.id.tv_cl_name;
        } else if( ( TextView ) ViewBindings.findChildViewById( view , R.id.tv_content_customer ) == null ) {
            missingId = R.id.tv_content_customer;
        } else if( ( TextView ) ViewBindings.findChildViewById( view , R.id.tv_content_stock ) == null ) {
            missingId = R.id.tv_content_stock;
        } else if( ( TextView ) ViewBindings.findChildViewById( view , R.id.tv_dj_count ) == null ) {
            missingId = R.id.tv_dj_count;
        } else if( ( TextView ) ViewBindings.findChildViewById( view , R.id.tv_hint ) == null ) {
            missingId = R.id.tv_hint;
        } else if( ( TextView ) ViewBindings.findChildViewById( view , R.id.tv_je ) == null ) {
            missingId = R.id.tv_je;
        } else if( ( TextView ) ViewBindings.findChildViewById( view , R.id.tvShuLiang ) == null ) {
            missingId = R.id.tvShuLiang;
        } else if( ( TextView ) ViewBindings.findChildViewById( view , R.id.tv_stock_name ) == null ) {
            missingId = R.id.tv_stock_name;
        } else if( ViewBindings.findChildViewById( view , R.id.view ) == null ) {
            missingId = R.id.view;
        } else if( ViewBindings.findChildViewById( view , R.id.view1 ) == null ) {
            missingId = R.id.view1;
        } else if( ViewBindings.findChildViewById( view , R.id.view2 ) == null ) {
            missingId = R.id.view2;
        } else {
            ConstraintLayout layout = ( ConstraintLayout ) view;
            // ImageViewHolder receives only the root layout and the menu_more image.
            binding = new ImageViewHolder( layout , menuMore );
            return layout;
        }
        // getResourceName turns the numeric ID into its full package:type/name form, so the
        // exception message names the view.
        String resourceName = view.getResources( ).getResourceName( missingId );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    /**
     * The handler is created with the fragment, so a message posted to it from any thread is
     * handled on the main looper.
     */
    public Handler handler = new AllocateHandler( );

    /** Delivers the results of submitAllocation / fetchAllocationData on the main thread. */
    public final class AllocateHandler extends Handler {
        /**
         * This is the outer fragment instance; handleMessage uses the outer members directly.
         */
        public final AllocateVehicleFragment fragment = AllocateVehicleFragment.this;

        public AllocateHandler( ) {
            // The handler is bound to the main looper explicitly rather than to the constructing
            // thread's looper, so the UI calls in handleMessage run on the UI thread.
            super( Looper.getMainLooper( ) );
        }

        @Override
        public final void handleMessage(Message message) {
            // Results can arrive after the fragment is detached, for example when the screen was
            // left during a request. Dropping them here avoids touching mainActivity and the views
            // of a detached fragment.
            if( !isAdded( ) ) {
                return;
            }
            // message.what 0 or 1 is the value the caller passed to submitAllocation, and 2 is its
            // failure path. Message 4 shows the draft preview and 5 the load error; any other
            // value is ignored.
            switch( message.what ) {
                case 0: {
                    ApiResult result = ( ApiResult ) message.obj;
                    switch( result.resultCode ) {
                        // Result code 0 means the procedure succeeded, and printing follows at
                        // once on this thread.
                        case 0:
                            UiHelper.toastOnUiThread( mainActivity , "配货成功。" );
                            printReceipts( result.dataSet );
                            break;
                        // Code 1 asks whether to go on. The button is re-enabled, and the
                        // non-cancelable two-button dialog hands the choice to
                        // MultiCallbackDispatcher with tag 12 and this handler.
                        case 1: {
                            submitButton.setEnabled( true );
                            String confirmationMessage = result.message;
                            MultiCallbackDispatcher actionCallback = new MultiCallbackDispatcher( 12 , this );
                            ConfirmDialog dialog = new ConfirmDialog( mainActivity );
                            dialog.titleText = "提示";
                            dialog.contentText = confirmationMessage;
                            dialog.okText = "继续";
                            dialog.cancelText = "取消";
                            dialog.setCancelable( false );
                            dialog.listener = actionCallback;
                            dialog.setOnCancelListener( null );
                            dialog.show( );
                            break;
                        }
                        // Code 2 shows the server message with a single OK button, and cancelText
                        // null leaves no cancel choice. The submit button is not re-enabled in
                        // this branch.
                        case 2: {
                            String confirmationMessage = result.message;
                            CallbackDispatcher actionCallback = new CallbackDispatcher( 10 , this );
                            ConfirmDialog dialog = new ConfirmDialog( mainActivity );
                            dialog.titleText = "提示";
                            dialog.contentText = confirmationMessage;
                            dialog.okText = "确定";
                            dialog.cancelText = null;
                            dialog.setCancelable( false );
                            dialog.listener = actionCallback;
                            dialog.setOnCancelListener( null );
                            dialog.show( );
                            break;
                        }
                        // Any other code, including negative ones, only shows the server message.
                        default:
                            UiHelper.showAlert( mainActivity , result.message );
                            break;
                    }
                    break;
                }
                // In this path code 1 gets no prompt and falls through to the alert. Code 2 passes
                // the whole result to ActionCallback, so the OK action receives it.
                case 1: {
                    ApiResult result = ( ApiResult ) message.obj;
                    switch( result.resultCode ) {
                        case 0:
                            UiHelper.toastOnUiThread( mainActivity , "配货成功。" );
                            printReceipts( result.dataSet );
                            break;
                        case 2: {
                            String confirmationMessage = result.message;
                            ActionCallback actionCallback = new ActionCallback( 0 , this , result );
                            ConfirmDialog dialog = new ConfirmDialog( mainActivity );
                            dialog.titleText = "提示";
                            dialog.contentText = confirmationMessage;
                            dialog.okText = "确定";
                            dialog.cancelText = null;
                            dialog.setCancelable( false );
                            dialog.listener = actionCallback;
                            dialog.setOnCancelListener( null );
                            dialog.show( );
                            break;
                        }
                        default:
                            UiHelper.showAlert( mainActivity , result.message );
                            break;
                    }
                    break;
                }
                // obj is the exception text built in submitAllocation's catch block; re-enabling
                // the button lets the user submit again.
                case 2:
                    submitButton.setEnabled( true );
                    UiHelper.showAlert( mainActivity , message.obj.toString( ) );
                    break;
                case 4:
                    printContainer.setVisibility( View.VISIBLE );
                    loadErrorText.setVisibility( View.GONE );
                    // In the preview the print-count placeholder becomes a dash-padded draft
                    // marker plus CRLF, whereas printReceipts fills it with the print time and a
                    // first-print notice.
                    firstCopyText.setText( firstCopyTemplate.replace( "{打印次数}" , UiHelper.padCenter( "草稿" , "-" ) + "\r\n" ) );
                    secondCopyText.setText( secondCopyTemplate.replace( "{打印次数}" , UiHelper.padCenter( "草稿" , "-" ) + "\r\n" ) );
                    break;
                case 5:
                    // Only the error text is shown here; printContainer keeps its current
                    // visibility.
                    loadErrorText.setVisibility( View.VISIBLE );
                    loadErrorText.setText( "加载出错，点击重新加载" );
                    break;
            }
        }
    }

    /**
     * Nothing is reloaded here: the method asks mainActivity.popFragment to pop with these
     * arguments, and printReceipts calls it on every exit path.
     */
    public final void refreshData() {
        mainActivity.popFragment( null , false );
    }

    /**
     * The handler calls this on the main thread with the dataset from the procedure's result.
     */
    public void printReceipts(Dataset dataset) {
        // Null or table-less data also ends the screen after the alert.
        if( dataset == null || dataset.getTableCount( ) <= 0 ) {
            UiHelper.showAlert( mainActivity , "没有装车单可供打印。" );
            mainActivity.runOnUiThread( ( ) -> refreshData( ) );
            return;
        }
        Table table = dataset.getTable( 0 );
        // printCopies is the position of the checked button as returned by RadioViewUtils. A value
        // of 0 skips printing, and any other value is also the copy count passed to printContent.
        int printCopies = RadioViewUtils.getCheckedIndex( printCountGroup );
        // A single generated ID is passed to both uploads, so the two bills share the same plan
        // ID.
        UUID planID = IdGenerator.newId( );
        // Table 0 must have at least two rows; the first two rows are the two bill variants, each
        // with a message body and a title.
        Row firstBillRow = table.getRow( 0 );
        Row secondBillRow = table.getRow( 1 );
        String firstBillContent = firstBillRow.getString( "message" );
        String secondBillContent = secondBillRow.getString( "message" );
        // Line endings are normalized only when the text has no CRLF at all, so "A\nB" becomes
        // "A\r\nB". Text that already contains one CRLF is left unchanged, even if it also has
        // bare LFs.
        if( !firstBillContent.contains( "\r\n" ) ) {
            firstBillContent = firstBillContent.replaceAll( "\n" , "\r\n" );
        }
        if( !secondBillContent.contains( "\r\n" ) ) {
            secondBillContent = secondBillContent.replaceAll( "\n" , "\r\n" );
        }
        // Both bills are uploaded before any printing, so the uploads happen even if printing
        // later fails. The fifth argument is 2 when copies will be printed and 1 otherwise.
        DataHelper.uploadBillContent( IdGenerator.emptyId( ) , firstBillRow.getString( "title" ) , firstBillContent , "装车单" , printCopies > 0 ? 2 : 1 , planID );
        DataHelper.uploadBillContent( IdGenerator.emptyId( ) , secondBillRow.getString( "title" ) , secondBillContent , "装车单" , printCopies > 0 ? 2 : 1 , planID );
        // The choice is saved as a string, and only when it differs from the stored value.
        if( !String.valueOf( printCopies ).equals( AppConfig.getPrintCount( ) ) ) {
            AppConfig.setPrintCount( String.valueOf( printCopies ) );
        }
        if( printCopies > 0 ) {
            UiHelper.showLoading( mainActivity , "提示" , "正在打印..." );
            // Summary mode index 0 prints the first bill; any other index prints the second.
            String printPreview = RadioViewUtils.getCheckedIndex( summaryModeGroup ) != 0 ? secondBillContent : firstBillContent;
            try {
                // Bluetooth is enabled before printing. Any exception from enabling or printing is
                // shown as an alert, and the loading dialog is dismissed either way.
                BluetoothHelper.enableBluetooth( );
                // The placeholder is filled with the current time and a first-print notice ending
                // in CRLF, and printCopies copies are sent to the saved printer MAC.
                UiHelper.printContent( printCopies , printPreview.replace( "{打印次数}" , "打印时间：" + CommonUtils.currentDateTime( ) + "  第1次打印\r\n" ) , AppConfig.getPrinterMac( ) , true );
            } catch ( Exception exception ) {
                UiHelper.showAlert( mainActivity , "打印失败。" + exception.getMessage( ) );
            } finally {
                UiHelper.dismissLoading( );
            }
        }
        // runOnUiThread runs refreshData immediately when already on the UI thread, as it is when
        // called from the handler, and posts it otherwise.
        mainActivity.runOnUiThread( ( ) -> refreshData( ) );
    }

    /**
     * 提交配货
     *
     * @param what          异步消息类型
     * @param procedureName 保存配货的过程名
     */
    public void submitAllocation( int what , String procedureName ) {
        // orderItems, stockInfo and vehicleInfo must be set before this call; an empty list sends
        // an empty array. Every map shares the same warehouse, vehicle and user IDs and an empty
        // psywyid, so three rows give an array of three objects that differ only in ddzbid.
        List<Map<String, Object>> parameters = new ArrayList<>( );
        for( Row row : orderItems ) {
            Map<String, Object> parameter = new HashMap<>( );
            parameter.put( "ddzbid" , row.getString( "ID" ) );
            parameter.put( "ckckid" , stockInfo.id.toString( ) );
            parameter.put( "clid" , vehicleInfo.id.toString( ) );
            parameter.put( "yhid" , Globals.defaultId.toString( ) );
            parameter.put( "psywyid" , IdGenerator.emptyId( ).toString( ) );
            parameters.add( parameter );
        }
        String allocationContent = JsonUtil.toJson( parameters );
        // The message is obtained before the call so that both the success path and the failure
        // path can send it. The caller's what selects the handler branch, while a failure always
        // uses 2.
        Message message = handler.obtainMessage( );
        try {
            // The JSON is passed through CommonUtils.encryptDes and sent to the named procedure.
            // The result reaches the UI only through handler, so this method can run on a worker
            // thread.
            ApiResult result = new DataSyncManager( mainActivity ).callServiceApi( procedureName , CommonUtils.encryptDes( allocationContent ) );
            message.what = what;
            message.obj = result;
            message.sendToTarget( );
        } catch ( Exception exception ) {
            message.what = 2;
            // getMessage can be null, so toString is used in that case, giving the handler a
            // non-null string for its alert.
            message.obj = exception.getMessage( ) != null ? exception.getMessage( ) : exception.toString( );
            message.sendToTarget( );
        } finally {
            // This block runs on success and on failure alike: it clears the in-flight flag and
            // hides the loading dialog before the handler processes the message.
            requesting = false;
            UiHelper.dismissLoading( );
        }
    }

}
