/*
 * Holds one transaction log entry as twelve strings: ids, credits, amount, state, timestamp,
 * details, creator, tournament id, total days, theme and payment id. The constructor sets the
 * values, there are no setters, and the getters read them back.
 */
package com.daltetor.nitesh.livestreetsports.Classes;

public class TransactionLogs {

    public String transactionId;
    public String mainID;
    public String credits;
    public String amount;
    public String state;
    public String logDateTime;
    public String LogDetails;
    public String LogCreator;
    public String TourId;
    public String TotalDays;
    public String Theme;
    public String PaymentId;

    /**
     * Lower-case parameters such as logDetails feed capitalised fields such as LogDetails. The
     * parameter PaymentId has the same name as its field, so the "this." prefix is what makes that
     * assignment reach the field. Amount, credits and total days stay as text, so a caller has to
     * parse them before doing any arithmetic.
     */
    public TransactionLogs(String transactionId,String mainID,String credits,String amount,String state,String logDateTime,String logDetails,
                           String logCreator, String tourId, String totalDays, String theme,String PaymentId)
    {
        this.transactionId=transactionId;
        this.mainID=mainID;
        this.credits=credits;
        this.amount=amount;
        this.state=state;
        this.logDateTime=logDateTime;
        this.LogDetails=logDetails;
        this.LogCreator=logCreator;
        this.TourId=tourId;
        this.TotalDays=totalDays;
        this.Theme=theme;
        this.PaymentId=PaymentId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getMainID() {
        return mainID;
    }

    public String getCredits() {
        return credits;
    }

    public String getAmount() {
        return amount;
    }

    public String getState() {
        return state;
    }

    public String getLogDateTime() {
        return logDateTime;
    }

    public String getLogDetails() {
        return LogDetails;
    }

    public String getLogCreator() {
        return LogCreator;
    }

    public String getTourId() {
        return TourId;
    }

    public String getTotalDays() {
        return TotalDays;
    }

    public String getTheme() {
        return Theme;
    }

    public String getPaymentId() {
        return PaymentId;
    }
}
