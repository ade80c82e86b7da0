/*
 * Pairs a wallet id with a message, mapped by Gson from the snake_case keys wallet_id and
 * wallet_message. Unlike the other response types in this package, it extends no base class.
 */
package app.common.response;

import com.google.gson.annotations.SerializedName;

public class WalletObject {

    @SerializedName("wallet_id")
    private int walletId;

    @SerializedName("wallet_message")
    private String walletMessage;

    public WalletObject(){

    }
    public WalletObject(int walletId,String walletMessage){
        this.walletId = walletId;
        this.walletMessage = walletMessage;
    }

    public int getWalletId() {
        return walletId;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    public String getWalletMessage() {
        return walletMessage;
    }

    public void setWalletMessage(String walletMessage) {
        this.walletMessage = walletMessage;
    }
}
