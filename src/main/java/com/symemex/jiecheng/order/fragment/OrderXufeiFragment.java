/*
 * Shows a QR code for renewing one of the member's orders. The order list is loaded through
 * OrderViewModel, and the first row with policy type 2 and chargeType2 5 or 2 supplies the order
 * code. createQRCode then encodes a URL that carries device, channel and service codes plus a
 * redirect to the renewal page for that order. If no row matches, the order code stays unset and
 * no QR code is drawn.
 */
package com.symemex.jiecheng.order.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.symemex.jiecheng.JcConfig;
import com.symemex.jiecheng.R;
import com.symemex.jiecheng.order.bean.OrderListBean;
import com.symemex.jiecheng.order.viewmodel.OrderViewModel;
import com.symemex.jiecheng.utils.QRCodeUtil;
import com.symemex.libcore.base.BaseConst;
import com.symemex.libcore.boxShared.MacUtils;
import com.symemex.libcore.fresco.PkSimpleDraweeView;
import com.symemex.libcore.utils.ContextUtils;
import com.symemex.libcore.utils.LogUtils;

import java.net.URLEncoder;

public class OrderXufeiFragment extends Fragment {
    private static final String TAG = "OrderXufeiFragment";
    private OrderViewModel mOrderViewModel;
    private PkSimpleDraweeView img;
    /**
     * Set by the order-list callback; createQRCode returns early while it is null or empty.
     */
    private String orderCode;
    private Context context;

    public static OrderXufeiFragment newInstance() {
        return new OrderXufeiFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getIntentData();

        View view = inflater.inflate(R.layout.fragment_orderxufei, container, false);

        initView(view);
        loadData();
        return view;
    }

    private void getIntentData() {
        Bundle arguments = getArguments();
    }


    private void initView(View view) {
        context = getContext();
        img =  view.findViewById(R.id.id_img_qrcode);
        // Created here so it exists before loadData runs.
        mOrderViewModel = new OrderViewModel();
    }

    public void loadData() {

        getRequestOrderList();
    }


    public void getRequestOrderList() {
        LogUtils.d(TAG, "getRequestOrderList=");
        mOrderViewModel.requestOrderList(new OrderViewModel.getOrderListCallBack() {
            @Override
            public void getOrderListCallBack(OrderListBean bean) {
                // A null result ends here, and no QR code is drawn.
                if (bean == null) {
                    return;
                }
                // Rows are matched on policy type and chargeType2 only, and the first match wins
                // whether its type is 5 or 2. For example, rows with chargeType2 [2, 5] pick the
                // first row.
                for (OrderListBean.RetInfoBean.RowsBean rowsBean : bean.getRetInfo().getRows()) {
                    if (rowsBean.getPolicyType() == 2 && rowsBean.getChargeType2() == 5) {
                        orderCode = rowsBean.getOrderCode();
                        break;
                    } else if (rowsBean.getPolicyType() == 2 && rowsBean.getChargeType2() == 2) {
                        orderCode = rowsBean.getOrderCode();
                        break;
                    }

                }
                createQRCode();

            }
        });
    }

    public void createQRCode() {
        if (TextUtils.isEmpty(orderCode)) {
            return;
        }

        // These fields become one params query value. hid comes from MacUtils.getMac, and redirect
        // appends the chosen orderCode to the renewal page path.
        JSONObject json2 = new JSONObject();
        json2.put("hid", MacUtils.getMac(ContextUtils.getApplicationContext()));
        json2.put("channelId", BaseConst.agentVendorCode);
        json2.put("serviceComboCode", BaseConst.serviceComboCode);
        json2.put("serviceGroupCode", BaseConst.serviceGroupCode);
        json2.put("businessLine", BaseConst.businessLine);
        json2.put("prefix", JcConfig.prefix);
        json2.put("genToken", "0");
        json2.put("selectedPolicyCode", "KMHX");
        json2.put("redirect", "pages/renewal/renewal"
                + "?orderCode=" + orderCode);

        try {
            LogUtils.d("createQRCode==" + json2.toString());
            // URL-encoding the JSON as UTF-8 lets it travel as a single query parameter after
            // weiXinURL.
            String params = URLEncoder.encode(json2.toString(), "UTF-8");
            String codeUrl = JcConfig.weiXinURL + "?params=" + params;
            LogUtils.d("codeUrl=="+codeUrl);
            if (!TextUtils.isEmpty(codeUrl)) {
                int dimension = getResources().getDimensionPixelSize(R.dimen.qb_px_318);
                // Width and height both come from qb_px_318, so the code is square. A null bitmap
                // leaves the image unchanged.
                Bitmap imgurl = QRCodeUtil.createQRCodeBitmap(codeUrl, getResources().getDimensionPixelSize(R.dimen.qb_px_318), dimension);
                if (imgurl != null) {
                    // View.post runs the update on the UI thread, whichever thread the callback
                    // arrived on.
                    img.post(new Runnable() {
                        @Override
                        public void run() {
                            img.setImageBitmap(imgurl);
                        }
                    });
                }
            }
        }catch (Exception e){
            // Encoding and bitmap errors are only printed.
            e.printStackTrace();
        }
    }



}
