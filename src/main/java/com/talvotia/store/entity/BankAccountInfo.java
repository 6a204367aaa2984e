package com.talvotia.store.entity;

//银行账户信息
public class BankAccountInfo {
    //银行账户
    public String bankNo;
    //账户名（开户名）
    public String bankAccountName;
    //银行名
    public String bankName;

}
