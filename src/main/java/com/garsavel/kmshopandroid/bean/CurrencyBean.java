package com.garsavel.kmshopandroid.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

/**
 * Currency with its exchange rate, stored in the Currency table.
 */
@Entity(nameInDb = "Currency")
public class CurrencyBean extends BaseBean {
    @Id
    @NotNull
    @Property(nameInDb = "Id")
    private String Id;
    @Property(nameInDb = "Name")
    private String Name;
    @Property(nameInDb = "ExchangeRate")
    private double ExchangeRate;
    @Property(nameInDb = "MaxMoney")
    private double MaxMoney;

    public CurrencyBean() {
    }

    public CurrencyBean(String Id, String Name, double ExchangeRate, double MaxMoney) {
        this.Id = Id;
        this.Name = Name;
        this.ExchangeRate = ExchangeRate;
        this.MaxMoney = MaxMoney;
    }

    public String getId() {
        return this.Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public double getExchangeRate() {
        return this.ExchangeRate;
    }

    public void setExchangeRate(double ExchangeRate) {
        this.ExchangeRate = ExchangeRate;
    }

    public double getMaxMoney() {
        return this.MaxMoney;
    }

    public void setMaxMoney(double MaxMoney) {
        this.MaxMoney = MaxMoney;
    }

}
