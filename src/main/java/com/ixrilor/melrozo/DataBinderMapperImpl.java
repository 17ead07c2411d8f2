/*
 * Maps Android layout resource IDs to data-binding objects for the views inflated from those
 * layouts. A static SparseIntArray turns each R.layout ID into a private number from 1 to 113.
 * getDataBinder switches on that number, checks that the view's tag equals the layout's
 * "layout/<name>_0" string, and constructs the matching binding class. Numbers 1 to 100 are
 * resolved inside getDataBinder itself, while 101 to 113 are passed on to
 * internalGetViewDataBinding0. An unknown layout yields null, a known layout with a tag-less view
 * raises RuntimeException, and a wrong tag raises IllegalArgumentException. collectDependencies
 * names one further mapper, taken from the androidx base adapters library.
 */
package com.ixrilor.melrozo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.PermissionRequestBinding;
import app.databinding.ProductEditBinding2;
import app.databinding.ProductEditBinding4;
import app.databinding.ProductEditLegacyBinding;
import app.databinding.CpcgOrderListBinding;
import app.databinding.ProductEditFragmentBinding;
import app.databinding.ProductEditBinding9;
import app.databinding.ProductListBinding4;
import app.databinding.QueryListBinding3;
import app.databinding.DialogQueryBinding;
import app.databinding.CalendarDialogBinding2;
import app.databinding.DialogSelectDateSingleBinding;
import app.databinding.TitleCloseBinding;
import app.databinding.EmptyLayoutBinding;
import app.databinding.SingleViewBinding;
import app.databinding.DividerBinding;
import app.databinding.ProductListBinding;
import app.databinding.ProductPreEditBindingImpl;
import app.databinding.ProductCategoryBinding5;
import app.databinding.ProductCategoryBinding6;
import app.databinding.DetailFormBinding;
import app.databinding.PrintListBinding;
import app.databinding.PaymentFormBinding;
import app.databinding.ProductCategoryBinding;
import app.databinding.HomeTabBinding;
import app.databinding.ProductInfoBinding;
import app.databinding.ProductEditBinding3;
import app.databinding.ProductEditBinding5;
import app.databinding.ProductCategoryListBinding;
import app.databinding.ProductSubmitBinding;
import app.databinding.ProductInboundBinding;
import app.databinding.ProductEditBinding6;
import app.databinding.InboundBinding;
import app.databinding.ListPageBinding;
import app.databinding.FragmentLoginBinding;
import app.databinding.StatisticsListBinding2;
import app.databinding.ViewPagerBinding;
import app.databinding.SearchBarBinding2;
import app.databinding.EditInfoBinding;
import app.databinding.SwipeListBinding;
import app.databinding.ProductGridBinding3;
import app.databinding.ProductListBinding3;
import app.databinding.TagEditBinding;
import app.databinding.BatchScanBinding;
import app.databinding.CheckableRowBinding;
import app.databinding.ProductEditBinding7;
import app.databinding.FragmentPsbhSearchBinding;
import app.databinding.ProductCategoryBinding3;
import app.databinding.StockInBinding;
import app.databinding.ProductGridBinding;
import app.databinding.ConstraintTextBinding2;
import app.databinding.EditStatisticsBinding;
import app.databinding.EmptyRemindBinding;
import app.databinding.ExamineBinding;
import app.databinding.FragmentThshEditMainBinding;
import app.databinding.FragmentYhshEditMainBinding;
import app.databinding.InboundFilterBinding;
import app.databinding.InventoryEditBindingImpl;
import app.databinding.ItemInfoBinding;
import app.databinding.OrderDetailBinding;
import app.databinding.OrderListItemBinding;
import app.databinding.PreEditBinding;
import app.databinding.PrinterListBinding;
import app.databinding.ProductCategoryBinding4;
import app.databinding.ProductDetailBinding2;
import app.databinding.ProductEditBinding;
import app.databinding.ProductEditBinding10;
import app.databinding.ProductEditBinding11;
import app.databinding.ProductEditBinding8;
import app.databinding.ProductEditCompactBinding;
import app.databinding.ProductEditFullBinding;
import app.databinding.ProductEditInfoBinding;
import app.databinding.ProductExpandableItemBinding;
import app.databinding.ProductPreEditBinding2;
import app.databinding.ProductPreEditBinding3;
import app.databinding.ProductPreEditCompactImplBinding;
import app.databinding.ProductPreEditFullBinding;
import app.databinding.ProductPriceBinding;
import app.databinding.StatisticsListBindingImpl;
import app.databinding.ProductTagBinding;
import app.databinding.ProgressItemBinding;
import app.databinding.ScanSettingsBinding;
import app.databinding.ScanSubmitBinding;
import app.databinding.SingleTextBinding;
import app.databinding.StatisticsListBinding;
import app.databinding.ListItemQichuRukuChanpinEditBinding;
import app.databinding.StockItemBinding;
import app.databinding.StockListBinding;
import app.databinding.SummaryBinding2;
import app.databinding.SummaryTextBinding;
import app.databinding.SupplierBinding;
import app.databinding.SupplierListBinding;
import app.databinding.TagRadioBinding;
import app.databinding.TagSubmitBinding;
import app.databinding.TripleTextBinding;
import app.databinding.LlEmptyBinding;
import app.databinding.CalendarDialogBinding;
import app.databinding.QuantityEditBinding;
import app.databinding.DeviceEditBinding;
import app.databinding.ProductInputBinding;
import app.databinding.DdwXdwFormBinding;
import app.databinding.ProductDetailBinding3;
import app.databinding.ErrorEditBindingImpl;
import app.databinding.SaleCountBinding;
import app.databinding.QuantityAdjustBinding;
import app.databinding.TitleBarBinding2;
import app.databinding.SingleViewBinding2;
import app.databinding.ViewsubSearchVoiceBinding;
import app.databinding.ZengpingProductEditBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields; its only state is the static lookup table, so every instance resolves
 * bindings identically and the methods depend only on that table and their arguments.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for a key that was never put, and
   * getDataBinder treats any value not above 0 as an unknown layout. If a layout were numbered 0,
   * it would be indistinguishable from an absent one, and its views would silently get null
   * instead of a binding.
   */
  private static final int LAYOUT_ACTIVITYREQUESTPERMISSIONMAIN = 1;

  /**
   * The numbers are consecutive and serve as case labels. Two constants with the same value inside
   * one switch would not compile, because Java rejects duplicate constant case labels. That makes
   * a clash visible at build time rather than at run time.
   */
  private static final int LAYOUT_CANGKUDIAOBOEDITFRAGMENT = 2;

  private static final int LAYOUT_CHANPINBAOFEIEDITFRAGMENT = 3;

  private static final int LAYOUT_CLTHSHEDITFRAGMENT = 4;

  private static final int LAYOUT_CPCGMAINORDER = 5;

  private static final int LAYOUT_CPCGRKEDITFRAGMENT = 6;

  private static final int LAYOUT_CPRKEDITFRAGMENT = 7;

  private static final int LAYOUT_CUSTOMCHOOSEVEHICLEDIALOGLAYOUT = 8;

  private static final int LAYOUT_DIALOGCHOOSESTOREMAIN = 9;

  private static final int LAYOUT_DIALOGCHOOSEYWYMAIN = 10;

  /**
   * Layouts 11 and 12 are two separate date-dialog resources, each with its own number, tag string
   * and binding class. Giving them distinct numbers keeps either from being bound with the other's
   * class.
   */
  private static final int LAYOUT_DIALOGSELECTDATESHORTCUTNEW = 11;

  /**
   * Distinct from LAYOUT_PEISONGDIALOGSELECTDATESINGLE (101). The two layouts have separate
   * resource IDs and tags, and they bind to different classes in different methods.
   */
  private static final int LAYOUT_DIALOGSELECTDATESINGLE = 12;

  private static final int LAYOUT_DIALOGTITLEBARINCLUDE = 13;

  private static final int LAYOUT_DIVIDERHEIGHTSMALLSTYLE = 14;

  private static final int LAYOUT_DIVIDERWIDTHBIGSTYLE = 15;

  private static final int LAYOUT_DIVIDERWIDTHSMALLSTYLE = 16;

  /**
   * Numbers 17 to 62 cover the fragment_ layouts. They sit in the same order as their put calls
   * and their cases. The switch does not depend on that order, but keeping it makes each constant,
   * put and case easy to line up when one is added or removed.
   */
  private static final int LAYOUT_FRAGMENTALLOCATIONOFCARGOLIST = 17;

  private static final int LAYOUT_FRAGMENTALLOCATIONPREVIEW = 18;

  private static final int LAYOUT_FRAGMENTCAIGOURUKUEDITMAIN = 19;

  private static final int LAYOUT_FRAGMENTCANGKUDIAOBOEDITMAIN = 20;

  private static final int LAYOUT_FRAGMENTCGRKDETAIL = 21;

  private static final int LAYOUT_FRAGMENTCHANPINBAOFEIDETAIL = 22;

  private static final int LAYOUT_FRAGMENTCHANPINBAOFEISUBMIT = 23;

  private static final int LAYOUT_FRAGMENTCPBF = 24;

  private static final int LAYOUT_FRAGMENTDIAOBOSUBMIT = 25;

  private static final int LAYOUT_FRAGMENTFIRSTCONFIG = 26;

  private static final int LAYOUT_FRAGMENTFIRSTPUTSTORAGEMAIN = 27;

  private static final int LAYOUT_FRAGMENTFIRSTPUTSTORAGESUBMIT = 28;

  private static final int LAYOUT_FRAGMENTJINHUOTUIHUOMAIN = 29;

  private static final int LAYOUT_FRAGMENTJINHUOTUIHUOSUBMIT = 30;

  private static final int LAYOUT_FRAGMENTKCPD = 31;

  private static final int LAYOUT_FRAGMENTKCPDSHSUBMIT = 32;

  private static final int LAYOUT_FRAGMENTKCPDSUBMIT = 33;

  /**
   * fragment_list_view (34) binds a single class, ListPageBinding. No other layout in the table
   * shares it.
   */
  private static final int LAYOUT_FRAGMENTLISTVIEW = 34;

  private static final int LAYOUT_FRAGMENTLOGIN = 35;

  private static final int LAYOUT_FRAGMENTORDERDETAIL = 36;

  private static final int LAYOUT_FRAGMENTORDERMAIN = 37;

  private static final int LAYOUT_FRAGMENTPANDIAN = 38;

  private static final int LAYOUT_FRAGMENTPDSHDETAIL = 39;

  private static final int LAYOUT_FRAGMENTPDSHMAIN = 40;

  private static final int LAYOUT_FRAGMENTPREVIEWCPBF = 41;

  private static final int LAYOUT_FRAGMENTPREVIEWJINHUOTUIHUOTOTALNEW = 42;

  private static final int LAYOUT_FRAGMENTPREVIEWKUCUNPANDIAN = 43;

  private static final int LAYOUT_FRAGMENTPREVIEWPUTSTORAGETOTALNEW = 44;

  private static final int LAYOUT_FRAGMENTPRODUCTPUTONGRUKUEDITMAIN = 45;

  /**
   * Numbers 46 and 47 both begin with fragment_psbh but bind unrelated classes, BatchScanBinding
   * and FragmentPsbhSearchBinding. Each one checks its own tag.
   */
  private static final int LAYOUT_FRAGMENTPSBHDETAIL = 46;

  private static final int LAYOUT_FRAGMENTPSBHSEARCH = 47;

  private static final int LAYOUT_FRAGMENTPUTSTORAGEAUDITDETAIL = 48;

  private static final int LAYOUT_FRAGMENTPUTSTORAGEAUDITSUBMIT = 49;

  private static final int LAYOUT_FRAGMENTPUTSTORAGEDETAIL = 50;

  private static final int LAYOUT_FRAGMENTPUTSTORAGESUBMIT = 51;

  private static final int LAYOUT_FRAGMENTPUTONGRUKUSUBMIT = 52;

  private static final int LAYOUT_FRAGMENTRKSHEDITMAIN = 53;

  private static final int LAYOUT_FRAGMENTRUKUGUANLISUBMIT = 54;

  private static final int LAYOUT_FRAGMENTSELECTCKGYS = 55;

  private static final int LAYOUT_FRAGMENTSTOCKMANAGE = 56;

  private static final int LAYOUT_FRAGMENTTHSHDETAIL = 57;

  private static final int LAYOUT_FRAGMENTTHSHEDITMAIN = 58;

  private static final int LAYOUT_FRAGMENTTHSHSUBMIT = 59;

  private static final int LAYOUT_FRAGMENTTUIHUOCHAXUNDETAIL = 60;

  private static final int LAYOUT_FRAGMENTYHSHDETAIL = 61;

  private static final int LAYOUT_FRAGMENTYHSHEDITMAIN = 62;

  private static final int LAYOUT_JHTHEDITFRAGMENT = 63;

  private static final int LAYOUT_KUCUNPANDIANEDITFRAGMENT = 64;

  /**
   * Numbers 65 to 96 cover the list_item_ layouts. Several of them share one binding class, so
   * editing such a class touches more than one layout; see the cases for 74, 88, 91 and 94.
   */
  private static final int LAYOUT_LISTITEMCAIGOURUKUCHANPINEDIT = 65;

  private static final int LAYOUT_LISTITEMCANGKUDIAOBOCHANPINEDIT = 66;

  private static final int LAYOUT_LISTITEMCANGKUDIAOBODETAIL = 67;

  private static final int LAYOUT_LISTITEMCGORDER = 68;

  private static final int LAYOUT_LISTITEMCGRKDETAIL = 69;

  private static final int LAYOUT_LISTITEMCHANPINBAOFEIDETAIL = 70;

  private static final int LAYOUT_LISTITEMCHANPINBAOFEIEDIT = 71;

  private static final int LAYOUT_LISTITEMCLTHRUKUCHANPINEDIT = 72;

  private static final int LAYOUT_LISTITEMCLTHSHDETAIL = 73;

  private static final int LAYOUT_LISTITEMCLYHRUKUSHEHECHANPINEDIT = 74;

  private static final int LAYOUT_LISTITEMGWCGROUPHEAD = 75;

  private static final int LAYOUT_LISTITEMJINHUOTUIHUODETAIL = 76;

  private static final int LAYOUT_LISTITEMKUCUNPANDIANCHANPINEDIT = 77;

  private static final int LAYOUT_LISTITEMNINEGRIDNEW = 78;

  private static final int LAYOUT_LISTITEMORDERDETAILEDIT = 79;

  private static final int LAYOUT_LISTITEMPRODUCTCATEGORYSECOND = 80;

  private static final int LAYOUT_LISTITEMPSBHDETAIL = 81;

  private static final int LAYOUT_LISTITEMPSBHSEARCHDD = 82;

  private static final int LAYOUT_LISTITEMPSBHSEARCHKH = 83;

  private static final int LAYOUT_LISTITEMPUTSTORAGESEARCH = 84;

  private static final int LAYOUT_LISTITEMPUTONGRUKUCHANPINEDIT = 85;

  private static final int LAYOUT_LISTITEMQICHURUKUCHANPINEDIT = 86;

  private static final int LAYOUT_LISTITEMRKSHDETAIL = 87;

  private static final int LAYOUT_LISTITEMRUKUSHENHECHANPINEDIT = 88;

  private static final int LAYOUT_LISTITEMSALEDETAIL = 89;

  private static final int LAYOUT_LISTITEMSELECTPRODUCTCATEGORY = 90;

  private static final int LAYOUT_LISTITEMSHDETAIL = 91;

  private static final int LAYOUT_LISTITEMSTOCKMANAGE = 92;

  private static final int LAYOUT_LISTITEMTUIHUOCHAXUNDETAIL = 93;

  private static final int LAYOUT_LISTITEMYHSHDETAIL = 94;

  private static final int LAYOUT_LISTITEMYHSHYLDETAIL = 95;

  private static final int LAYOUT_LISTITEMZENGPINGRUKUCHANPINEDIT = 96;

  /**
   * Layouts 97 and 98 are the group and sub rows of one search list. They are bound by
   * SummaryBinding2 and TripleTextBinding respectively.
   */
  private static final int LAYOUT_LISTSINGLESTOCKSEARCHGROUP = 97;

  private static final int LAYOUT_LISTSINGLESTOCKSEARCHSUB = 98;

  /**
   * ll_empty (99) and ll_empty_gone (100) are separate resources with separate numbers. Each gets
   * its own binding class.
   */
  private static final int LAYOUT_LLEMPTY = 99;

  /**
   * 100 is the highest number handled by getDataBinder's own switch. Any number up to 100 without
   * a case there would reach the range test after the switch, fail it (100 gives (100 - 1) / 50 =
   * 1), and return null.
   */
  private static final int LAYOUT_LLEMPTYGONE = 100;

  /**
   * 101 is the first number routed to internalGetViewDataBinding0, because (101 - 1) / 50 = 2
   * passes the range test in getDataBinder.
   */
  private static final int LAYOUT_PEISONGDIALOGSELECTDATESINGLE = 101;

  private static final int LAYOUT_PRODUCTEDITCOUNTINCLUDE = 102;

  private static final int LAYOUT_PRODUCTEDITFLOATINCLUDE = 103;

  private static final int LAYOUT_PRODUCTEDITHORIZONTALINCLUDE = 104;

  private static final int LAYOUT_PRODUCTEDITINCLUDE = 105;

  private static final int LAYOUT_PRODUCTINFOINCLUDE = 106;

  private static final int LAYOUT_PRODUCTPREEDITINCLUDE = 107;

  private static final int LAYOUT_PRODUCTZENGPINGEDITCOUNTINCLUDE = 108;

  private static final int LAYOUT_PRODUCTZENGPINGEDITINCLUDE = 109;

  private static final int LAYOUT_SPACEVIEW10DPHEIGHTALLWIDTHINCLUDE = 110;

  private static final int LAYOUT_VIEWLINE = 111;

  private static final int LAYOUT_VIEWSUBSEARCHVOICE = 112;

  /**
   * The highest number in use. The range test in getDataBinder accepts values up to 150, since
   * (150 - 1) / 50 = 2 but (151 - 1) / 50 = 3. So numbers 114 to 150 would also reach
   * internalGetViewDataBinding0 and would need a case there to return a binding.
   */
  private static final int LAYOUT_ZENGPINGRUKUEDITFRAGMENT = 113;

  /**
   * Keys are R.layout resource IDs and values are the private numbers above. The initial capacity
   * of 113 matches the 113 put calls in the static block, so filling it needs no regrowth. Both
   * getDataBinder overloads read it. In this class it is written only by the static initializer.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(113);

  static {
    // Each put ties one layout resource to its number. If two puts used the same resource ID, the
    // later value would overwrite the earlier one. A layout left out of this block makes
    // getDataBinder return null for it rather than throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_request_permission_main, LAYOUT_ACTIVITYREQUESTPERMISSIONMAIN);
    // Keys need not be put in any order; SparseIntArray keeps them sorted itself, so get can
    // binary-search them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cangku_diaobo_edit_fragment, LAYOUT_CANGKUDIAOBOEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chanpin_baofei_edit_fragment, LAYOUT_CHANPINBAOFEIEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clthsh_edit_fragment, LAYOUT_CLTHSHEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpcg_mainorder, LAYOUT_CPCGMAINORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cpcgrk_edit_fragment, LAYOUT_CPCGRKEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cprk_edit_fragment, LAYOUT_CPRKEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_choose_vehicle_dialog_layout, LAYOUT_CUSTOMCHOOSEVEHICLEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_store_main, LAYOUT_DIALOGCHOOSESTOREMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_ywy_main, LAYOUT_DIALOGCHOOSEYWYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_date_shortcut_new, LAYOUT_DIALOGSELECTDATESHORTCUTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_date_single, LAYOUT_DIALOGSELECTDATESINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_title_bar_include, LAYOUT_DIALOGTITLEBARINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.divider_height_small_style, LAYOUT_DIVIDERHEIGHTSMALLSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.divider_width_big_style, LAYOUT_DIVIDERWIDTHBIGSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.divider_width_small_style, LAYOUT_DIVIDERWIDTHSMALLSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_allocation_of_cargo_list, LAYOUT_FRAGMENTALLOCATIONOFCARGOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_allocation_preview, LAYOUT_FRAGMENTALLOCATIONPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_caigou_ruku_edit_main, LAYOUT_FRAGMENTCAIGOURUKUEDITMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cangku_diaobo_edit_main, LAYOUT_FRAGMENTCANGKUDIAOBOEDITMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cgrk_detail, LAYOUT_FRAGMENTCGRKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chanpin_baofei_detail, LAYOUT_FRAGMENTCHANPINBAOFEIDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chanpin_baofei_submit, LAYOUT_FRAGMENTCHANPINBAOFEISUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cpbf, LAYOUT_FRAGMENTCPBF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diaobo_submit, LAYOUT_FRAGMENTDIAOBOSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_first_config, LAYOUT_FRAGMENTFIRSTCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_first_put_storage_main, LAYOUT_FRAGMENTFIRSTPUTSTORAGEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_first_put_storage_submit, LAYOUT_FRAGMENTFIRSTPUTSTORAGESUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jinhuo_tuihuo_main, LAYOUT_FRAGMENTJINHUOTUIHUOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jinhuo_tuihuo_submit, LAYOUT_FRAGMENTJINHUOTUIHUOSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kcpd, LAYOUT_FRAGMENTKCPD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kcpd_sh_submit, LAYOUT_FRAGMENTKCPDSHSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kcpd_submit, LAYOUT_FRAGMENTKCPDSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_view, LAYOUT_FRAGMENTLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_detail, LAYOUT_FRAGMENTORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_main, LAYOUT_FRAGMENTORDERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pandian, LAYOUT_FRAGMENTPANDIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdsh_detail, LAYOUT_FRAGMENTPDSHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdsh_main, LAYOUT_FRAGMENTPDSHMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_cpbf, LAYOUT_FRAGMENTPREVIEWCPBF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_jinhuo_tuihuo_total_new, LAYOUT_FRAGMENTPREVIEWJINHUOTUIHUOTOTALNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_kucun_pandian, LAYOUT_FRAGMENTPREVIEWKUCUNPANDIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_put_storage_total_new, LAYOUT_FRAGMENTPREVIEWPUTSTORAGETOTALNEW);
    // fragment_product_putongruku_edit_main maps to 45. Its case constructs the same
    // InboundBinding class as fragment_kcpd_submit (33).
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_putongruku_edit_main, LAYOUT_FRAGMENTPRODUCTPUTONGRUKUEDITMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_psbh_detail, LAYOUT_FRAGMENTPSBHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_psbh_search, LAYOUT_FRAGMENTPSBHSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_put_storage_audit_detail, LAYOUT_FRAGMENTPUTSTORAGEAUDITDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_put_storage_audit_submit, LAYOUT_FRAGMENTPUTSTORAGEAUDITSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_put_storage_detail, LAYOUT_FRAGMENTPUTSTORAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_put_storage_submit, LAYOUT_FRAGMENTPUTSTORAGESUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_putongruku_submit, LAYOUT_FRAGMENTPUTONGRUKUSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rksh_edit_main, LAYOUT_FRAGMENTRKSHEDITMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rukuguanli_submit, LAYOUT_FRAGMENTRUKUGUANLISUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_ck_gys, LAYOUT_FRAGMENTSELECTCKGYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_manage, LAYOUT_FRAGMENTSTOCKMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_thsh_detail, LAYOUT_FRAGMENTTHSHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_thsh_edit_main, LAYOUT_FRAGMENTTHSHEDITMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_thsh_submit, LAYOUT_FRAGMENTTHSHSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tuihuo_chaxun_detail, LAYOUT_FRAGMENTTUIHUOCHAXUNDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_yhsh_detail, LAYOUT_FRAGMENTYHSHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_yhsh_edit_main, LAYOUT_FRAGMENTYHSHEDITMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jhth_edit_fragment, LAYOUT_JHTHEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kucun_pandian_edit_fragment, LAYOUT_KUCUNPANDIANEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_caigou_ruku_chanpin_edit, LAYOUT_LISTITEMCAIGOURUKUCHANPINEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_cangku_diaobo_chanpin_edit, LAYOUT_LISTITEMCANGKUDIAOBOCHANPINEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_cangku_diaobo_detail, LAYOUT_LISTITEMCANGKUDIAOBODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_cgorder, LAYOUT_LISTITEMCGORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_cgrk_detail, LAYOUT_LISTITEMCGRKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_chanpin_baofei_detail, LAYOUT_LISTITEMCHANPINBAOFEIDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_chanpin_baofei_edit, LAYOUT_LISTITEMCHANPINBAOFEIEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_clth_ruku_chanpin_edit, LAYOUT_LISTITEMCLTHRUKUCHANPINEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_clthsh_detail, LAYOUT_LISTITEMCLTHSHDETAIL);
    // list_item_clyh_ruku_shehe_chanpin_edit (74) is the first of four layouts whose cases all
    // construct ProductEditCompactBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_clyh_ruku_shehe_chanpin_edit, LAYOUT_LISTITEMCLYHRUKUSHEHECHANPINEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_gwc_group_head, LAYOUT_LISTITEMGWCGROUPHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_jinhuo_tuihuo_detail, LAYOUT_LISTITEMJINHUOTUIHUODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_kucun_pandian_chanpin_edit, LAYOUT_LISTITEMKUCUNPANDIANCHANPINEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_nine_grid_new, LAYOUT_LISTITEMNINEGRIDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_order_detail_edit, LAYOUT_LISTITEMORDERDETAILEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_product_category_second, LAYOUT_LISTITEMPRODUCTCATEGORYSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_psbh_detail, LAYOUT_LISTITEMPSBHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_psbh_search_dd, LAYOUT_LISTITEMPSBHSEARCHDD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_psbh_search_kh, LAYOUT_LISTITEMPSBHSEARCHKH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_put_storage_search, LAYOUT_LISTITEMPUTSTORAGESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_putong_ruku_chanpin_edit, LAYOUT_LISTITEMPUTONGRUKUCHANPINEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_qichu_ruku_chanpin_edit, LAYOUT_LISTITEMQICHURUKUCHANPINEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rksh_detail, LAYOUT_LISTITEMRKSHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_ruku_shenhe_chanpin_edit, LAYOUT_LISTITEMRUKUSHENHECHANPINEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_sale_detail, LAYOUT_LISTITEMSALEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_select_product_category, LAYOUT_LISTITEMSELECTPRODUCTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_sh_detail, LAYOUT_LISTITEMSHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_stock_manage, LAYOUT_LISTITEMSTOCKMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_tuihuo_chaxun_detail, LAYOUT_LISTITEMTUIHUOCHAXUNDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_yhsh_detail, LAYOUT_LISTITEMYHSHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_yhshyl_detail, LAYOUT_LISTITEMYHSHYLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_zengping_ruku_chanpin_edit, LAYOUT_LISTITEMZENGPINGRUKUCHANPINEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_single_stock_search_group, LAYOUT_LISTSINGLESTOCKSEARCHGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_single_stock_search_sub, LAYOUT_LISTSINGLESTOCKSEARCHSUB);
    // The last two values at or below 100 follow, so these layouts are still bound inside
    // getDataBinder's switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ll_empty, LAYOUT_LLEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ll_empty_gone, LAYOUT_LLEMPTYGONE);
    // From this put onward the values exceed 100, so these layouts are bound by
    // internalGetViewDataBinding0 rather than by getDataBinder's own switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peisong_dialog_select_date_single, LAYOUT_PEISONGDIALOGSELECTDATESINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_edit_count_include, LAYOUT_PRODUCTEDITCOUNTINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_edit_float_include, LAYOUT_PRODUCTEDITFLOATINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_edit_horizontal_include, LAYOUT_PRODUCTEDITHORIZONTALINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_edit_include, LAYOUT_PRODUCTEDITINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_info_include, LAYOUT_PRODUCTINFOINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_pre_edit_include, LAYOUT_PRODUCTPREEDITINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_zengping_edit_count_include, LAYOUT_PRODUCTZENGPINGEDITCOUNTINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_zengping_edit_include, LAYOUT_PRODUCTZENGPINGEDITINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.space_view_10dp_height_all_width_include, LAYOUT_SPACEVIEW10DPHEIGHTALLWIDTHINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_line, LAYOUT_VIEWLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewsub_search_voice, LAYOUT_VIEWSUBSEARCHVOICE);
    // The static initializer runs before any static method call or instance creation, so the table
    // is fully populated before either getDataBinder overload or internalGetViewDataBinding0 can
    // read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zengping_ruku_edit_fragment, LAYOUT_ZENGPINGRUKUEDITFRAGMENT);
  }

  // Handles the layouts numbered 101 to 113.
  public static ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // getDataBinder calls this only after checking that the tag is non-null, but this method is
    // public and static and does not recheck. A null tag fails every equals test here and ends in
    // IllegalArgumentException with "Received: null", not the RuntimeException getDataBinder would
    // raise.
    switch(internalId) {
      // Each of the thirteen cases has the same shape. The tag must equal the layout's path string
      // with the _0 suffix, compared by String.equals, so an equal string built elsewhere also
      // matches. Otherwise the case throws rather than falling through to the next case.
      case LAYOUT_PEISONGDIALOGSELECTDATESINGLE:{
        if ("layout/peisong_dialog_select_date_single_0".equals(tag)) {
          // peisong_dialog_select_date_single is bound by CalendarDialogBinding. Layout 12,
          // dialog_select_date_single, uses DialogSelectDateSingleBinding instead, so the two date
          // dialogs can be changed independently.
          return new CalendarDialogBinding(component, view);
        }
        // The tag is appended by string concatenation, so a non-String tag is printed through its
        // toString value instead of causing a ClassCastException. Such a tag never equals the
        // expected String, so it always ends up at this throw.
        throw new IllegalArgumentException("The tag for peisong_dialog_select_date_single is invalid. Received: " + tag);
      }
      case LAYOUT_PRODUCTEDITCOUNTINCLUDE:{
        if ("layout/product_edit_count_include_0".equals(tag)) {
          // product_edit_count_include (102) and product_zengping_edit_count_include (108) are
          // separate layouts bound by different classes, QuantityEditBinding and SaleCountBinding.
          return new QuantityEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_edit_count_include is invalid. Received: " + tag);
      }
      case LAYOUT_PRODUCTEDITFLOATINCLUDE:{
        if ("layout/product_edit_float_include_0".equals(tag)) {
          return new DeviceEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_edit_float_include is invalid. Received: " + tag);
      }
      case LAYOUT_PRODUCTEDITHORIZONTALINCLUDE:{
        if ("layout/product_edit_horizontal_include_0".equals(tag)) {
          return new ProductInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_edit_horizontal_include is invalid. Received: " + tag);
      }
      case LAYOUT_PRODUCTEDITINCLUDE:{
        if ("layout/product_edit_include_0".equals(tag)) {
          // product_edit_include (105) binds DdwXdwFormBinding. Nothing else in the table returns
          // that class.
          return new DdwXdwFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_edit_include is invalid. Received: " + tag);
      }
      case LAYOUT_PRODUCTINFOINCLUDE:{
        if ("layout/product_info_include_0".equals(tag)) {
          return new ProductDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for product_info_include is invalid. Received: " + tag);
      }
      case LAYOUT_PRODUCTPREEDITINCLUDE:{
        if ("layout/product_pre_edit_include_0".equals(tag)) {
          // product_pre_edit_include (107) binds ErrorEditBindingImpl, which is imported directly
          // like every other binding class here.
          return new ErrorEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_pre_edit_include is invalid. Received: " + tag);
      }
      case LAYOUT_PRODUCTZENGPINGEDITCOUNTINCLUDE:{
        if ("layout/product_zengping_edit_count_include_0".equals(tag)) {
          return new SaleCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_zengping_edit_count_include is invalid. Received: " + tag);
      }
      case LAYOUT_PRODUCTZENGPINGEDITINCLUDE:{
        if ("layout/product_zengping_edit_include_0".equals(tag)) {
          return new QuantityAdjustBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_zengping_edit_include is invalid. Received: " + tag);
      }
      case LAYOUT_SPACEVIEW10DPHEIGHTALLWIDTHINCLUDE:{
        if ("layout/space_view_10dp_height_all_width_include_0".equals(tag)) {
          // space_view_10dp_height_all_width_include (110) is matched by its tag string alone; the
          // binding class it produces, TitleBarBinding2, is chosen only by this case.
          return new TitleBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for space_view_10dp_height_all_width_include is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWLINE:{
        if ("layout/view_line_0".equals(tag)) {
          // view_line (111) binds SingleViewBinding2, while divider_width_big_style (15) uses
          // SingleViewBinding. They are two distinct classes on two distinct layouts.
          return new SingleViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_line is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWSUBSEARCHVOICE:{
        if ("layout/viewsub_search_voice_0".equals(tag)) {
          return new ViewsubSearchVoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewsub_search_voice is invalid. Received: " + tag);
      }
      // The last case, number 113, is the highest value the lookup table can produce.
      case LAYOUT_ZENGPINGRUKUEDITFRAGMENT:{
        if ("layout/zengping_ruku_edit_fragment_0".equals(tag)) {
          return new ZengpingProductEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zengping_ruku_edit_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches none of the thirteen cases, for example 100 or 114.
    // getDataBinder never passes such a value, but a direct caller gets null.
    return null;
  }

  /**
   * Resolves a binding for a single root view. It translates layoutId through the lookup table,
   * rejects a known layout whose view has no tag, then picks the binding class from the private
   * number and the tag. For example, R.layout.fragment_login yields 35; the view's tag must then
   * be "layout/fragment_login_0", and a new FragmentLoginBinding is built from component and view.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get binary-searches the sorted keys, so each lookup costs time proportional
    // to the log of the 113 entries rather than a scan of all of them.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A value of 0 means the layout is absent, and control goes straight to the final return null.
    // In that case the view's tag is never read, so a tag-less view is not an error for layouts
    // this mapper does not know.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every case below and by internalGetViewDataBinding0, so
      // getTag is called a single time per resolution.
      final Object tag = view.getTag();
      // Checked before the switch so that no case has to handle null. A known layout with a
      // tag-less view fails here with RuntimeException, which callers can tell apart from the
      // IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Covers numbers 1 through 100. Every case either returns a new binding or throws, so none
      // falls through into the next case or past the end of the switch.
      switch(localizedLayoutId) {
        // Number 1. The expected string is "layout/" plus the resource name plus "_0", and only an
        // exact match builds the binding.
        case  LAYOUT_ACTIVITYREQUESTPERMISSIONMAIN: {
          if ("layout/activity_request_permission_main_0".equals(tag)) {
            // A new binding object is constructed on each successful call and nothing is cached
            // here, so two calls for the same view produce two separate binding objects.
            return new PermissionRequestBinding(component, view);
          }
          // The message names the layout, not the binding class, and includes the tag that was
          // received. That makes a mismatch traceable to the view's actual tag value.
          throw new IllegalArgumentException("The tag for activity_request_permission_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CANGKUDIAOBOEDITFRAGMENT: {
          if ("layout/cangku_diaobo_edit_fragment_0".equals(tag)) {
            return new ProductEditBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for cangku_diaobo_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANPINBAOFEIEDITFRAGMENT: {
          if ("layout/chanpin_baofei_edit_fragment_0".equals(tag)) {
            return new ProductEditBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for chanpin_baofei_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CLTHSHEDITFRAGMENT: {
          if ("layout/clthsh_edit_fragment_0".equals(tag)) {
            return new ProductEditLegacyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for clthsh_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CPCGMAINORDER: {
          if ("layout/cpcg_mainorder_0".equals(tag)) {
            return new CpcgOrderListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cpcg_mainorder is invalid. Received: " + tag);
        }
        case  LAYOUT_CPCGRKEDITFRAGMENT: {
          if ("layout/cpcgrk_edit_fragment_0".equals(tag)) {
            return new ProductEditFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cpcgrk_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CPRKEDITFRAGMENT: {
          if ("layout/cprk_edit_fragment_0".equals(tag)) {
            return new ProductEditBinding9(component, view);
          }
          throw new IllegalArgumentException("The tag for cprk_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMCHOOSEVEHICLEDIALOGLAYOUT: {
          if ("layout/custom_choose_vehicle_dialog_layout_0".equals(tag)) {
            return new ProductListBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_choose_vehicle_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSESTOREMAIN: {
          if ("layout/dialog_choose_store_main_0".equals(tag)) {
            return new QueryListBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_store_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSEYWYMAIN: {
          if ("layout/dialog_choose_ywy_main_0".equals(tag)) {
            return new DialogQueryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_ywy_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTDATESHORTCUTNEW: {
          if ("layout/dialog_select_date_shortcut_new_0".equals(tag)) {
            // dialog_select_date_shortcut_new (11) binds CalendarDialogBinding2, a different class
            // from the CalendarDialogBinding used by layout 101.
            return new CalendarDialogBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_date_shortcut_new is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTDATESINGLE: {
          if ("layout/dialog_select_date_single_0".equals(tag)) {
            return new DialogSelectDateSingleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_date_single is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTITLEBARINCLUDE: {
          if ("layout/dialog_title_bar_include_0".equals(tag)) {
            return new TitleCloseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_title_bar_include is invalid. Received: " + tag);
        }
        case  LAYOUT_DIVIDERHEIGHTSMALLSTYLE: {
          if ("layout/divider_height_small_style_0".equals(tag)) {
            return new EmptyLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for divider_height_small_style is invalid. Received: " + tag);
        }
        case  LAYOUT_DIVIDERWIDTHBIGSTYLE: {
          if ("layout/divider_width_big_style_0".equals(tag)) {
            return new SingleViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for divider_width_big_style is invalid. Received: " + tag);
        }
        case  LAYOUT_DIVIDERWIDTHSMALLSTYLE: {
          if ("layout/divider_width_small_style_0".equals(tag)) {
            return new DividerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for divider_width_small_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLOCATIONOFCARGOLIST: {
          if ("layout/fragment_allocation_of_cargo_list_0".equals(tag)) {
            return new SupplierListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_allocation_of_cargo_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLOCATIONPREVIEW: {
          if ("layout/fragment_allocation_preview_0".equals(tag)) {
            // fragment_allocation_preview (18) binds StatisticsListBindingImpl. This is one of
            // three distinct statistics-list classes returned by this switch.
            return new StatisticsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_allocation_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAIGOURUKUEDITMAIN: {
          if ("layout/fragment_caigou_ruku_edit_main_0".equals(tag)) {
            return new ProductCategoryBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_caigou_ruku_edit_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCANGKUDIAOBOEDITMAIN: {
          if ("layout/fragment_cangku_diaobo_edit_main_0".equals(tag)) {
            return new ProductCategoryBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cangku_diaobo_edit_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCGRKDETAIL: {
          if ("layout/fragment_cgrk_detail_0".equals(tag)) {
            return new DetailFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cgrk_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANPINBAOFEIDETAIL: {
          if ("layout/fragment_chanpin_baofei_detail_0".equals(tag)) {
            return new PrintListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chanpin_baofei_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANPINBAOFEISUBMIT: {
          if ("layout/fragment_chanpin_baofei_submit_0".equals(tag)) {
            return new PaymentFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chanpin_baofei_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCPBF: {
          if ("layout/fragment_cpbf_0".equals(tag)) {
            return new ProductCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cpbf is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIAOBOSUBMIT: {
          if ("layout/fragment_diaobo_submit_0".equals(tag)) {
            return new HomeTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diaobo_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRSTCONFIG: {
          if ("layout/fragment_first_config_0".equals(tag)) {
            return new PrinterListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_first_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRSTPUTSTORAGEMAIN: {
          if ("layout/fragment_first_put_storage_main_0".equals(tag)) {
            return new ProductEditBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_first_put_storage_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRSTPUTSTORAGESUBMIT: {
          if ("layout/fragment_first_put_storage_submit_0".equals(tag)) {
            return new ProductEditBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_first_put_storage_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJINHUOTUIHUOMAIN: {
          if ("layout/fragment_jinhuo_tuihuo_main_0".equals(tag)) {
            return new ProductCategoryListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jinhuo_tuihuo_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJINHUOTUIHUOSUBMIT: {
          if ("layout/fragment_jinhuo_tuihuo_submit_0".equals(tag)) {
            return new ProductSubmitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jinhuo_tuihuo_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKCPD: {
          if ("layout/fragment_kcpd_0".equals(tag)) {
            return new ProductInboundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kcpd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKCPDSHSUBMIT: {
          if ("layout/fragment_kcpd_sh_submit_0".equals(tag)) {
            return new ProductEditBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kcpd_sh_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKCPDSUBMIT: {
          if ("layout/fragment_kcpd_submit_0".equals(tag)) {
            // InboundBinding is also returned for fragment_product_putongruku_edit_main (45). Any
            // change to that class therefore affects both layouts.
            return new InboundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kcpd_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTVIEW: {
          if ("layout/fragment_list_view_0".equals(tag)) {
            return new ListPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERDETAIL: {
          if ("layout/fragment_order_detail_0".equals(tag)) {
            // fragment_order_detail (36) binds StatisticsListBinding2, separate from the classes
            // used for layouts 18 and 60.
            return new StatisticsListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERMAIN: {
          if ("layout/fragment_order_main_0".equals(tag)) {
            return new ViewPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPANDIAN: {
          if ("layout/fragment_pandian_0".equals(tag)) {
            return new SearchBarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pandian is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDSHDETAIL: {
          if ("layout/fragment_pdsh_detail_0".equals(tag)) {
            return new EditInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdsh_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDSHMAIN: {
          if ("layout/fragment_pdsh_main_0".equals(tag)) {
            return new SwipeListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdsh_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWCPBF: {
          if ("layout/fragment_preview_cpbf_0".equals(tag)) {
            return new ProductGridBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_cpbf is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWJINHUOTUIHUOTOTALNEW: {
          if ("layout/fragment_preview_jinhuo_tuihuo_total_new_0".equals(tag)) {
            return new ProductListBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_jinhuo_tuihuo_total_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWKUCUNPANDIAN: {
          if ("layout/fragment_preview_kucun_pandian_0".equals(tag)) {
            return new TagEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_kucun_pandian is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWPUTSTORAGETOTALNEW: {
          if ("layout/fragment_preview_put_storage_total_new_0".equals(tag)) {
            return new EditStatisticsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_put_storage_total_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTPUTONGRUKUEDITMAIN: {
          if ("layout/fragment_product_putongruku_edit_main_0".equals(tag)) {
            // The same class as layout 33. Both cases construct InboundBinding from their own
            // view, and they differ only in the tag each one expects.
            return new InboundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_putongruku_edit_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPSBHDETAIL: {
          if ("layout/fragment_psbh_detail_0".equals(tag)) {
            return new BatchScanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_psbh_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPSBHSEARCH: {
          if ("layout/fragment_psbh_search_0".equals(tag)) {
            return new FragmentPsbhSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_psbh_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUTSTORAGEAUDITDETAIL: {
          if ("layout/fragment_put_storage_audit_detail_0".equals(tag)) {
            return new ProductListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_put_storage_audit_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUTSTORAGEAUDITSUBMIT: {
          if ("layout/fragment_put_storage_audit_submit_0".equals(tag)) {
            return new StockInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_put_storage_audit_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUTSTORAGEDETAIL: {
          if ("layout/fragment_put_storage_detail_0".equals(tag)) {
            return new ProductGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_put_storage_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUTSTORAGESUBMIT: {
          if ("layout/fragment_put_storage_submit_0".equals(tag)) {
            return new TagSubmitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_put_storage_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUTONGRUKUSUBMIT: {
          if ("layout/fragment_putongruku_submit_0".equals(tag)) {
            return new ProductTagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_putongruku_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRKSHEDITMAIN: {
          if ("layout/fragment_rksh_edit_main_0".equals(tag)) {
            return new ProductCategoryBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rksh_edit_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRUKUGUANLISUBMIT: {
          if ("layout/fragment_rukuguanli_submit_0".equals(tag)) {
            return new TagRadioBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rukuguanli_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTCKGYS: {
          if ("layout/fragment_select_ck_gys_0".equals(tag)) {
            return new SupplierBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_ck_gys is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOCKMANAGE: {
          if ("layout/fragment_stock_manage_0".equals(tag)) {
            return new InboundFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHSHDETAIL: {
          if ("layout/fragment_thsh_detail_0".equals(tag)) {
            return new StockListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_thsh_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHSHEDITMAIN: {
          if ("layout/fragment_thsh_edit_main_0".equals(tag)) {
            return new FragmentThshEditMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_thsh_edit_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHSHSUBMIT: {
          if ("layout/fragment_thsh_submit_0".equals(tag)) {
            return new ScanSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_thsh_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUIHUOCHAXUNDETAIL: {
          if ("layout/fragment_tuihuo_chaxun_detail_0".equals(tag)) {
            // StatisticsListBinding here, StatisticsListBinding2 for fragment_order_detail and
            // StatisticsListBindingImpl for fragment_allocation_preview are three separately
            // imported classes. Editing one leaves the other two layouts unaffected.
            return new StatisticsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tuihuo_chaxun_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYHSHDETAIL: {
          if ("layout/fragment_yhsh_detail_0".equals(tag)) {
            return new ScanSubmitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_yhsh_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYHSHEDITMAIN: {
          if ("layout/fragment_yhsh_edit_main_0".equals(tag)) {
            return new FragmentYhshEditMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_yhsh_edit_main is invalid. Received: " + tag);
        }
        case  LAYOUT_JHTHEDITFRAGMENT: {
          if ("layout/jhth_edit_fragment_0".equals(tag)) {
            return new ProductCategoryBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for jhth_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_KUCUNPANDIANEDITFRAGMENT: {
          if ("layout/kucun_pandian_edit_fragment_0".equals(tag)) {
            // kucun_pandian_edit_fragment (64) binds InventoryEditBindingImpl, the only case here
            // that returns that class.
            return new InventoryEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kucun_pandian_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCAIGOURUKUCHANPINEDIT: {
          if ("layout/list_item_caigou_ruku_chanpin_edit_0".equals(tag)) {
            return new ProductEditBinding7(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_caigou_ruku_chanpin_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCANGKUDIAOBOCHANPINEDIT: {
          if ("layout/list_item_cangku_diaobo_chanpin_edit_0".equals(tag)) {
            return new ProductEditBinding8(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_cangku_diaobo_chanpin_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCANGKUDIAOBODETAIL: {
          if ("layout/list_item_cangku_diaobo_detail_0".equals(tag)) {
            return new ProductPreEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_cangku_diaobo_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCGORDER: {
          if ("layout/list_item_cgorder_0".equals(tag)) {
            return new SummaryTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_cgorder is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCGRKDETAIL: {
          if ("layout/list_item_cgrk_detail_0".equals(tag)) {
            return new ProductPreEditBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_cgrk_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHANPINBAOFEIDETAIL: {
          if ("layout/list_item_chanpin_baofei_detail_0".equals(tag)) {
            return new PreEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chanpin_baofei_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHANPINBAOFEIEDIT: {
          if ("layout/list_item_chanpin_baofei_edit_0".equals(tag)) {
            return new ProductEditBinding11(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chanpin_baofei_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCLTHRUKUCHANPINEDIT: {
          if ("layout/list_item_clth_ruku_chanpin_edit_0".equals(tag)) {
            return new ProductEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_clth_ruku_chanpin_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCLTHSHDETAIL: {
          if ("layout/list_item_clthsh_detail_0".equals(tag)) {
            return new ProductPreEditFullBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_clthsh_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCLYHRUKUSHEHECHANPINEDIT: {
          if ("layout/list_item_clyh_ruku_shehe_chanpin_edit_0".equals(tag)) {
            // ProductEditCompactBinding is constructed for four layouts: 74, 88, 91 and 94. Each
            // case still demands its own tag string, so a view from one of these layouts cannot be
            // bound under another's number.
            return new ProductEditCompactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_clyh_ruku_shehe_chanpin_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGWCGROUPHEAD: {
          if ("layout/list_item_gwc_group_head_0".equals(tag)) {
            return new ConstraintTextBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_gwc_group_head is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMJINHUOTUIHUODETAIL: {
          if ("layout/list_item_jinhuo_tuihuo_detail_0".equals(tag)) {
            return new ProductInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_jinhuo_tuihuo_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMKUCUNPANDIANCHANPINEDIT: {
          if ("layout/list_item_kucun_pandian_chanpin_edit_0".equals(tag)) {
            return new ProductDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_kucun_pandian_chanpin_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNINEGRIDNEW: {
          if ("layout/list_item_nine_grid_new_0".equals(tag)) {
            return new ItemInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_nine_grid_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMORDERDETAILEDIT: {
          if ("layout/list_item_order_detail_edit_0".equals(tag)) {
            return new ProductPriceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_order_detail_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPRODUCTCATEGORYSECOND: {
          if ("layout/list_item_product_category_second_0".equals(tag)) {
            return new SingleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_product_category_second is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPSBHDETAIL: {
          if ("layout/list_item_psbh_detail_0".equals(tag)) {
            return new CheckableRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_psbh_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPSBHSEARCHDD: {
          if ("layout/list_item_psbh_search_dd_0".equals(tag)) {
            return new OrderListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_psbh_search_dd is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPSBHSEARCHKH: {
          if ("layout/list_item_psbh_search_kh_0".equals(tag)) {
            return new ProgressItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_psbh_search_kh is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPUTSTORAGESEARCH: {
          if ("layout/list_item_put_storage_search_0".equals(tag)) {
            return new ExamineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_put_storage_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPUTONGRUKUCHANPINEDIT: {
          if ("layout/list_item_putong_ruku_chanpin_edit_0".equals(tag)) {
            return new ProductEditFullBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_putong_ruku_chanpin_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMQICHURUKUCHANPINEDIT: {
          if ("layout/list_item_qichu_ruku_chanpin_edit_0".equals(tag)) {
            // list_item_qichu_ruku_chanpin_edit (86) binds ListItemQichuRukuChanpinEditBinding. No
            // other case returns this class.
            return new ListItemQichuRukuChanpinEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_qichu_ruku_chanpin_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRKSHDETAIL: {
          if ("layout/list_item_rksh_detail_0".equals(tag)) {
            return new ProductPreEditCompactImplBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_rksh_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRUKUSHENHECHANPINEDIT: {
          if ("layout/list_item_ruku_shenhe_chanpin_edit_0".equals(tag)) {
            // The second of the four layouts bound by ProductEditCompactBinding, number 88.
            return new ProductEditCompactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ruku_shenhe_chanpin_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSALEDETAIL: {
          if ("layout/list_item_sale_detail_0".equals(tag)) {
            return new OrderDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_sale_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSELECTPRODUCTCATEGORY: {
          if ("layout/list_item_select_product_category_0".equals(tag)) {
            return new ProductExpandableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_select_product_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSHDETAIL: {
          if ("layout/list_item_sh_detail_0".equals(tag)) {
            // The third layout bound by ProductEditCompactBinding, number 91.
            return new ProductEditCompactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_sh_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSTOCKMANAGE: {
          if ("layout/list_item_stock_manage_0".equals(tag)) {
            return new StockItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_stock_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTUIHUOCHAXUNDETAIL: {
          if ("layout/list_item_tuihuo_chaxun_detail_0".equals(tag)) {
            return new ProductEditInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_tuihuo_chaxun_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMYHSHDETAIL: {
          if ("layout/list_item_yhsh_detail_0".equals(tag)) {
            // The fourth layout bound by ProductEditCompactBinding, number 94. A change to that
            // class affects layouts 74, 88, 91 and 94 together.
            return new ProductEditCompactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_yhsh_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMYHSHYLDETAIL: {
          if ("layout/list_item_yhshyl_detail_0".equals(tag)) {
            return new ProductPreEditBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_yhshyl_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMZENGPINGRUKUCHANPINEDIT: {
          if ("layout/list_item_zengping_ruku_chanpin_edit_0".equals(tag)) {
            return new ProductEditBinding10(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_zengping_ruku_chanpin_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTSINGLESTOCKSEARCHGROUP: {
          if ("layout/list_single_stock_search_group_0".equals(tag)) {
            return new SummaryBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for list_single_stock_search_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTSINGLESTOCKSEARCHSUB: {
          if ("layout/list_single_stock_search_sub_0".equals(tag)) {
            return new TripleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_single_stock_search_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_LLEMPTY: {
          if ("layout/ll_empty_0".equals(tag)) {
            // ll_empty (99) binds LlEmptyBinding, while ll_empty_gone (100) binds
            // EmptyRemindBinding. The two empty-state layouts have separate classes.
            return new LlEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ll_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LLEMPTYGONE: {
          if ("layout/ll_empty_gone_0".equals(tag)) {
            // The last case in this switch. After it, only numbers 101 to 113 can still be
            // pending.
            return new EmptyRemindBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ll_empty_gone is invalid. Received: " + tag);
        }
      }
      // Layouts 101 to 113 are handled by the second lookup method.
      if ((localizedLayoutId - 1) / 50 == 2) {
        // Only numbers 101 to 113 reach this point, because each number up to 100 has already
        // returned or thrown in the switch. Integer division maps 101 to 100 / 50 = 2 and 113 to
        // 112 / 50 = 2, so the test passes for all of them. The tag checked above is passed on, so
        // the helper receives a non-null tag.
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
    }
    // With the current table, this is reached only for layout IDs absent from
    // INTERNAL_LAYOUT_ID_LOOKUP, and the caller receives null.
    return null;
  }

  /**
   * Handles a layout whose binding spans several root views. It returns null for an empty array
   * and for an unknown layout. For a known layout it checks that the first view has a tag, and
   * after that check it also returns null, since no case here constructs a binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before the table is consulted. A null array would instead throw
    // NullPointerException when views.length is read.
    if(views.length == 0) {
      return null;
    }
    // The same lookup as the single-view overload: 0 means the layout is unknown, and any positive
    // value is one of the numbers 1 to 113.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The remaining entries in views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The same RuntimeException text as the single-view overload, so a tag-less first view
        // fails the same way in both entry points.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, whether the layout is unknown or known with a
    // tagged first view.
    return null;
  }

  /**
   * Lists the other mappers this one depends on: a single new instance of the base adapters
   * DataBinderMapperImpl, in a list sized for exactly that one entry. Each call builds a fresh
   * list and a fresh mapper object.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // This class has the same simple name, DataBinderMapperImpl, but lives in another package. The
    // fully qualified name is therefore required; the unqualified name would refer to this class
    // itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The returned ArrayList is mutable, but it is built anew on each call, so anything a caller
    // adds to or removes from it does not affect later calls.
    return result;
  }
}
