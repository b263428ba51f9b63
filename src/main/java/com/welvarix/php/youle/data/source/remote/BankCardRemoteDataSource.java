/*
 * Binds, unbinds and identifies bank cards through three form POSTs to the server. Each method
 * first lets the inherited handleRequest stop it, then wraps a request object through mReqArgsDs
 * into a RequestInfo and enqueues the call on a Retrofit proxy of BankCardService. Binding and
 * unbinding expect no payload and go to handleEmptyDataResponse. getBankCardType reads a
 * BankCardTypeResponse and hands it to handleResponse along with extra context. Unbinding forwards
 * the card number with both outcomes, and type lookup forwards it with its response only.
 */
package com.welvarix.php.youle.data.source.remote;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.welvarix.php.youle.data.source.entity.usercenter.BankCardTypeRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.BankCardTypeResponse;
import com.welvarix.php.youle.data.source.entity.usercenter.BindBankCardRequest;
import com.welvarix.php.youle.data.source.entity.usercenter.UnBindBankCardRequest;
import com.welvarix.php.youle.data.source.interfaces.BankCardDataSource;
import com.welvarix.php.youle.data.source.remote.entity.RequestInfo;
import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class BankCardRemoteDataSource extends BaseRemoteDataSource implements BankCardDataSource {
    public BankCardRemoteDataSource(@NonNull Context context) {
        super(context);
    }

    @Override
    public void bindBankCard(String bankno, String bankname, String password) {
        if (handleRequest("bindBankCard"))  return;

        // The first two arguments are both Strings, so the compiler would not catch them being
        // swapped here.
        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(
                new BindBankCardRequest(bankno, bankname, password));
        BankCardService bankCardService = mRetrofitHelper.getRetrofit().create(BankCardService.class);
        Call<ResponseInfo> call = bankCardService.bindBankCard(requestInfo);
        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                handleEmptyDataResponse(response, "bindBankCard");
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("bindBankCard");
            }
        });
    }

    @Override
    public void unbindBankCard(final String bankCardNum) {
        if (handleRequest("unbindBankCard"))  return;

        RequestInfo requestInfo = mReqArgsDs.generateRequestInfo(
                new UnBindBankCardRequest(bankCardNum));
        BankCardService bankCardService = mRetrofitHelper.getRetrofit().create(BankCardService.class);
        Call<ResponseInfo> call = bankCardService.unbindBankCard(requestInfo);
        call.enqueue(new Callback<ResponseInfo>() {
            @Override
            public void onResponse(Call<ResponseInfo> call, Response<ResponseInfo> response) {
                // The card number travels with both the result and the error event, so either
                // outcome is tied to the card it was for.
                handleEmptyDataResponse(response, "unbindBankCard", bankCardNum);
            }

            @Override
            public void onFailure(Call<ResponseInfo> call, Throwable t) {
                EventHelper.postNetworkErrorEvent("unbindBankCard", bankCardNum);
            }
        });
    }

    @Override
    public void getBankCardType(final String bankCardNumber, final boolean isBindingAction) {
        if (handleRequest("get_bank_card_type")) return;

        // Unlike the other two methods, the RequestInfo here is typed with its payload, matching
        // the generic parameter of getBankCardType.
        RequestInfo<BankCardTypeRequest> requestInfo = mReqArgsDs.generateRequestInfo(
                new BankCardTypeRequest(bankCardNumber));
        BankCardService service = mRetrofitHelper.getRetrofit().create(BankCardService.class);
        Call<ResponseInfo<BankCardTypeResponse>> call = service.getBankCardType(requestInfo);
        call.enqueue(new Callback<ResponseInfo<BankCardTypeResponse>>() {
            @Override
            public void onResponse(Call<ResponseInfo<BankCardTypeResponse>> call,
                                   Response<ResponseInfo<BankCardTypeResponse>> response) {
                // The Bundle is built only once a response arrives. It carries the card number and
                // whether the lookup belongs to a binding action, so handling under the one key
                // can tell binding lookups from others.
                Bundle bundle = new Bundle();
                bundle.putString("bankCardNumber", bankCardNumber);
                bundle.putBoolean("isBindingAction", isBindingAction);
                handleResponse(response, "get_bank_card_type", bundle);
            }

            @Override
            public void onFailure(Call<ResponseInfo<BankCardTypeResponse>> call, Throwable t) {
                // A failed lookup posts only the key, without the card number or the binding flag
                // that the success path carries.
                EventHelper.postNetworkErrorEvent("get_bank_card_type");
            }
        });
    }

    public interface BankCardService {
        @FormUrlEncoded
        @POST("v1/bankBinding")
        Call<ResponseInfo> bindBankCard(@Field("requestData") RequestInfo<BindBankCardRequest> bindBankCardRequest);

        @FormUrlEncoded
        @POST("v1/unbind")
        Call<ResponseInfo> unbindBankCard(@Field("requestData") RequestInfo<UnBindBankCardRequest> unBindBankCardRequest);

        @FormUrlEncoded
        @POST("v1/getBankInfo")
        Call<ResponseInfo<BankCardTypeResponse>> getBankCardType(@Field("requestData") RequestInfo<BankCardTypeRequest> bankCardTypeRequest);
    }
}
