/*
 * Response with a top-level money string, the is_admin and is_wx ints, and one DataBean describing
 * an enterprise. The DataBean holds ids, name, licence and portrait strings, counts, money
 * amounts, referral and principal contact strings, and a list of ConsumerdetailsBean records.
 * Amounts are strings throughout, so callers parse them before arithmetic. The nested classes are
 * static, so each can be built without an enclosing instance.
 */
package net.fenrito.user.model;

import java.util.List;

import net.fenrito.user.http.BaseResponse;

public class CompanyModel extends BaseResponse {
  /**
   * Top-level amount, separate from DataBean's gross_amount, balance and monthly_quota; nothing
   * here keeps them consistent.
   */
  private String money;
  /**
   * Null until set, and every enterprise detail is reached through this object, so check it before
   * calling getData().getX().
   */
  private DataBean data;
  private int is_admin;//是否管理员  0为否 1为是
  private int is_wx;//是否绑微信

  public String getMoney() {
    return money;
  }

  public int getIs_admin() {
    return is_admin;
  }

  public void setIs_admin(int is_admin) {
    this.is_admin = is_admin;
  }

  public void setMoney(String money) {
    this.money = money;
  }

  public DataBean getData() {
    return data;
  }

  public int getIs_wx() {
    return is_wx;
  }

  public void setIs_wx(int is_wx) {
    this.is_wx = is_wx;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public static class DataBean {

    /**
     * The enterprise's own id, distinct from city_id, cooperative_id and user_id; all of them read
     * 0 when unset.
     */
    private int id;
    private int city_id;
    private String enterprise_name;
    private String business_license;
    private String portrait;
    /**
     * Stored as an int, unlike the string amounts below, so it reads 0 when unset.
     */
    private int create_time;
    private String vietinBanh_registration;
    private String evaluate;
    /**
     * department_count and employ_count are plain ints set independently; nothing here derives
     * them from the detail list.
     */
    private int department_count;
    private int employ_count;
    /**
     * gross_amount and balance are separate strings; this class computes neither from the other or
     * from the detail records.
     */
    private String gross_amount;
    private String balance;
    private int cooperative_id;
    /**
     * super_id is a String, while the other ids here are ints.
     */
    private String super_id;
    private String monthly_quota;
    private int user_id;
    private String recommend_person;
    private String recommend_mark;
    private String principal;
    private String principal_phone;
    /**
     * Null until set; the setter stores the given list itself rather than a copy.
     */
    private List<ConsumerdetailsBean> consumerdetails;


    public int getId() {
      return id;
    }

    public void setId(int id) {
      this.id = id;
    }

    public int getCity_id() {
      return city_id;
    }

    public void setCity_id(int city_id) {
      this.city_id = city_id;
    }

    public String getEnterprise_name() {
      return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
      this.enterprise_name = enterprise_name;
    }

    public String getBusiness_license() {
      return business_license;
    }

    public void setBusiness_license(String business_license) {
      this.business_license = business_license;
    }

    public String getPortrait() {
      return portrait;
    }

    public void setPortrait(String portrait) {
      this.portrait = portrait;
    }

    public int getCreate_time() {
      return create_time;
    }

    public void setCreate_time(int create_time) {
      this.create_time = create_time;
    }

    public String getVietinBanh_registration() {
      return vietinBanh_registration;
    }

    public void setVietinBanh_registration(String vietinBanh_registration) {
      this.vietinBanh_registration = vietinBanh_registration;
    }

    public String getEvaluate() {
      return evaluate;
    }

    public void setEvaluate(String evaluate) {
      this.evaluate = evaluate;
    }

    public int getDepartment_count() {
      return department_count;
    }

    public void setDepartment_count(int department_count) {
      this.department_count = department_count;
    }

    public int getEmploy_count() {
      return employ_count;
    }

    public void setEmploy_count(int employ_count) {
      this.employ_count = employ_count;
    }

    public String getGross_amount() {
      return gross_amount;
    }

    public void setGross_amount(String gross_amount) {
      this.gross_amount = gross_amount;
    }

    public String getBalance() {
      return balance;
    }

    public void setBalance(String balance) {
      this.balance = balance;
    }

    public int getCooperative_id() {
      return cooperative_id;
    }

    public void setCooperative_id(int cooperative_id) {
      this.cooperative_id = cooperative_id;
    }

    public String getSuper_id() {
      return super_id;
    }

    public void setSuper_id(String super_id) {
      this.super_id = super_id;
    }

    public String getMonthly_quota() {
      return monthly_quota;
    }

    public void setMonthly_quota(String monthly_quota) {
      this.monthly_quota = monthly_quota;
    }

    public int getUser_id() {
      return user_id;
    }

    public void setUser_id(int user_id) {
      this.user_id = user_id;
    }

    /**
     * Returns the String field typed as Object, so a caller needs a cast or toString to use it as
     * text; the same holds for the next three getters.
     */
    public Object getRecommend_person() {
      return recommend_person;
    }

    public void setRecommend_person(String recommend_person) {
      this.recommend_person = recommend_person;
    }

    public Object getRecommend_mark() {
      return recommend_mark;
    }

    public void setRecommend_mark(String recommend_mark) {
      this.recommend_mark = recommend_mark;
    }

    public Object getPrincipal() {
      return principal;
    }

    public void setPrincipal(String principal) {
      this.principal = principal;
    }

    public Object getPrincipal_phone() {
      return principal_phone;
    }

    public void setPrincipal_phone(String principal_phone) {
      this.principal_phone = principal_phone;
    }

    public List<ConsumerdetailsBean> getConsumerdetails() {
      return consumerdetails;
    }

    public void setConsumerdetails(List<ConsumerdetailsBean> consumerdetails) {
      this.consumerdetails = consumerdetails;
    }

    /**
     * One detail record with an id, enterprise and user ids, a times string, a title and a money
     * string. The ids are stored per record, and nothing here checks them against the enclosing
     * DataBean.
     */
    public static class ConsumerdetailsBean {
      /**
       * enterprise_id : 1
       * user_id : 2
       * times : 2021-02-20
       * title : 用车充值
       * money : -22.30
       */

      private int id;
      private int enterprise_id;
      private int user_id;
      /**
       * times is kept as a string in whatever form the response gives it, so callers parse it
       * before comparing dates.
       */
      private String times;
      private String title;
      /**
       * Amount kept as text; new BigDecimal(money) turns it into an exact decimal for sums.
       */
      private String money;

      public int getId() {
        return id;
      }

      public void setId(int id) {
        this.id = id;
      }

      public int getEnterprise_id() {
        return enterprise_id;
      }

      public void setEnterprise_id(int enterprise_id) {
        this.enterprise_id = enterprise_id;
      }

      public int getUser_id() {
        return user_id;
      }

      public void setUser_id(int user_id) {
        this.user_id = user_id;
      }

      public String getTimes() {
        return times;
      }

      public void setTimes(String times) {
        this.times = times;
      }

      public String getTitle() {
        return title;
      }

      public void setTitle(String title) {
        this.title = title;
      }

      public String getMoney() {
        return money;
      }

      public void setMoney(String money) {
        this.money = money;
      }
    }
  }
}
