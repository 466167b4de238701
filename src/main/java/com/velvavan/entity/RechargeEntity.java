/*
 * Holds one entry's id, name, position, amounts, flag and price text; every accessor passes its
 * value through unchanged except getInprice, which trims the price text and stores the trimmed
 * form back.
 */
package com.velvavan.entity;

import com.obbevio.util.AbStrUtil;

public class RechargeEntity {

    private int id;
    private String name;
    private int position;
    private int face_amount;
    private int deposit_type;
    private boolean buy_on;
    private String inprice;
    private int pid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFace_amount() {
        return face_amount;
    }

    public void setFace_amount(int face_amount) {
        this.face_amount = face_amount;
    }

    public int getDeposit_type() {
        return deposit_type;
    }

    public void setDeposit_type(int deposit_type) {
        this.deposit_type = deposit_type;
    }

    public boolean isBuy_on() {
        return buy_on;
    }

    public void setBuy_on(boolean buy_on) {
        this.buy_on = buy_on;
    }

    // Cuts the price to two decimals and drops a zero fraction
    public String getInprice() {

        if (!AbStrUtil.isEmpty(inprice)){
            // Trims only when at least three digits follow the dot and the text does not end in 0:
            // "12.3456" becomes "12.34", while "12.3450" and "12.3" are left alone.
            if (inprice.indexOf(".")>=0&&(inprice.length()-inprice.indexOf(".")) >=4&&!inprice.endsWith("0")){
                inprice = inprice.substring(0,inprice.indexOf(".")+3);
            }

            // A whole value written with a dot, such as "10.00", becomes "10", and the result is
            // written back to the field; non-numeric text makes parseDouble throw
            // NumberFormatException.
            if (Double.parseDouble(inprice)% 1==0&&inprice.indexOf(".")>0){

                inprice=Integer.parseInt((int)Double.parseDouble(inprice)+"")+"";
            }
        }

         return inprice;
    }

    public void setInprice(String inprice) {
        this.inprice = inprice;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
