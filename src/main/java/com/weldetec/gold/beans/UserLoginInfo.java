/*
 * Holds one user's data as a serializable object: an int id plus two nested records, AccountInfo
 * with amount and weight values kept as strings, and CurrUser with profile, login and credential
 * fields. Callers fill it through setters and read it through getters. getAccountInfo creates an
 * empty AccountInfo on first use, so it never returns null, while getCurrUser returns whatever was
 * last set, possibly null. Most AccountInfo getters return AppUtil.getNumString of the stored
 * value rather than the value itself, so a read need not match the string that was set.
 */
package com.weldetec.gold.beans;

import com.weldetec.gold.utils.AppUtil;

import java.io.Serializable;

public class UserLoginInfo implements Serializable {

    /**
     * Fixed stream identifier: serialized copies made under this value still load after the class
     * is rebuilt, while changing it makes older serialized data fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 21699209692974174L;
    /**
     * Null until setAccountInfo is called or getAccountInfo fills it lazily.
     */
    private AccountInfo accountInfo;
    /**
     * Stays null unless setCurrUser is called; nothing here creates it on demand.
     */
    private CurrUser currUser;
    /**
     * Primitive, so it reads 0 until setId is called, and 0 cannot be told apart from an id that
     * was never set.
     */
    private int id;


    /**
     * Lazily builds an empty AccountInfo bound to this instance on the first call and keeps it, so
     * later calls return the same object. Setting null through setAccountInfo only lasts until the
     * next call here, which replaces it with a fresh empty record.
     */
    public AccountInfo getAccountInfo() {
        if (accountInfo == null) {
            accountInfo = new AccountInfo();
        }
        return accountInfo;
    }

    /**
     * Unlike getAccountInfo, returns the field as is, so callers must handle null.
     */
    public CurrUser getCurrUser() {
        return currUser;
    }

    public int getId() {
        return id;
    }

    /**
     * Passing null is allowed; the next getAccountInfo call then creates a new empty record in its
     * place.
     */
    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setCurrUser(CurrUser currUser) {
        this.currUser = currUser;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * A non-static inner class, so each instance carries a reference to an enclosing
     * UserLoginInfo: code outside must create it as outer.new AccountInfo(), and serializing it
     * also writes that outer object.
     */
    public class AccountInfo implements Serializable {

        /**
         * Every value is held as the raw string given to its setter; any formatting happens only
         * on the way out, in the getters.
         */
        private String availableAmount;
        private String availableLiveGold;
        private String exRemainingAmount;
        private String experienceAmount;
        private String experienceHAmount;
        private String experienceTotl;
        private String experienceWeight;
        private String frozenAmount;
        private String frozenLifeWeight;
        private String frozenSaveWait;
        private String liveTotalWeight;
        private String liveWeight;
        private String termWeight;
        private String termWeightCount;
        private String total;
        private String totalAmount;
        private String totalInterest;
        private String totalLiveWeight;
        private String totalTermAmount;
        private String userId;
        private String waitTermAmount;
        private String yearRate;
        private String yesterdayLAmount;

        /**
         * Returns the stored string after passing it through AppUtil.getNumString, the same route
         * most getters in this class take.
         */
        public String getAvailableAmount() {
            return AppUtil.getNumString(availableAmount);
        }

        /**
         * Handled apart from the other amount getters: a null field yields the literal "0", and
         * any non-null string, empty ones included, is returned unchanged without going through
         * AppUtil.getNumString.
         */
        public String getAvailableLiveGold() {
            return availableLiveGold != null ? availableLiveGold : "0";
        }

        public String getExRemainingAmount() {
            return AppUtil.getNumString(exRemainingAmount);
        }

        public String getExperienceAmount() {
            return AppUtil.getNumString(experienceAmount);
        }

        public String getExperienceHAmount() {
            return AppUtil.getNumString(experienceHAmount);
        }

        public String getExperienceTotl() {
            return AppUtil.getNumString(experienceTotl);
        }

        public String getExperienceWeight() {
            return AppUtil.getNumString(experienceWeight);
        }

        public String getFrozenAmount() {
            return AppUtil.getNumString(frozenAmount);
        }

        public String getFrozenLifeWeight() {
            return AppUtil.getNumString(frozenLifeWeight);
        }

        /**
         * Returns the raw field, so it can be null, unlike the getters around it.
         */
        public String getFrozenSaveWait() {
            return frozenSaveWait;
        }

        public String getLiveTotalWeight() {
            return AppUtil.getNumString(liveTotalWeight);
        }

        public String getLiveWeight() {
            return AppUtil.getNumString(liveWeight);
        }

        public String getTermWeight() {
            return AppUtil.getNumString(termWeight);
        }

        public String getTermWeightCount() {
            return AppUtil.getNumString(termWeightCount);
        }

        public String getTotal() {
            return AppUtil.getNumString(total);
        }

        public String getTotalAmount() {
            return AppUtil.getNumString(totalAmount);
        }

        public String getTotalInterest() {
            return AppUtil.getNumString(totalInterest);
        }

        public String getTotalLiveWeight() {
            return AppUtil.getNumString(totalLiveWeight);
        }

        public String getTotalTermAmount() {
            return AppUtil.getNumString(totalTermAmount);
        }

        /**
         * Raw field, possibly null; no AppUtil.getNumString step.
         */
        public String getUserId() {
            return userId;
        }

        public String getWaitTermAmount() {
            return AppUtil.getNumString(waitTermAmount);
        }

        /**
         * Raw field, possibly null; the stored string is returned without the AppUtil.getNumString
         * step the amount getters use.
         */
        public String getYearRate() {
            return yearRate;
        }

        public String getYesterdayLAmount() {
            return AppUtil.getNumString(yesterdayLAmount);
        }

        /**
         * Each setter stores its argument unchanged, including null; no parsing or validation
         * happens when a value is set.
         */
        public void setAvailableAmount(String availableAmount) {
            this.availableAmount = availableAmount;
        }

        /**
         * A null stored here later reads back as "0" from getAvailableLiveGold.
         */
        public void setAvailableLiveGold(String availableLiveGold) {
            this.availableLiveGold = availableLiveGold;
        }

        public void setExRemainingAmount(String exRemainingAmount) {
            this.exRemainingAmount = exRemainingAmount;
        }

        public void setExperienceAmount(String experienceAmount) {
            this.experienceAmount = experienceAmount;
        }

        public void setExperienceHAmount(String experienceHAmount) {
            this.experienceHAmount = experienceHAmount;
        }

        public void setExperienceTotl(String experienceTotl) {
            this.experienceTotl = experienceTotl;
        }

        public void setExperienceWeight(String experienceWeight) {
            this.experienceWeight = experienceWeight;
        }

        public void setFrozenAmount(String frozenAmount) {
            this.frozenAmount = frozenAmount;
        }

        public void setFrozenLifeWeight(String frozenLifeWeight) {
            this.frozenLifeWeight = frozenLifeWeight;
        }

        public void setFrozenSaveWait(String frozenSaveWait) {
            this.frozenSaveWait = frozenSaveWait;
        }

        public void setLiveTotalWeight(String liveTotalWeight) {
            this.liveTotalWeight = liveTotalWeight;
        }

        public void setLiveWeight(String liveWeight) {
            this.liveWeight = liveWeight;
        }

        public void setTermWeight(String termWeight) {
            this.termWeight = termWeight;
        }

        public void setTermWeightCount(String termWeightCount) {
            this.termWeightCount = termWeightCount;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTotalInterest(String totalInterest) {
            this.totalInterest = totalInterest;
        }

        public void setTotalLiveWeight(String totalLiveWeight) {
            this.totalLiveWeight = totalLiveWeight;
        }

        public void setTotalTermAmount(String totalTermAmount) {
            this.totalTermAmount = totalTermAmount;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWaitTermAmount(String waitTermAmount) {
            this.waitTermAmount = waitTermAmount;
        }

        public void setYearRate(String yearRate) {
            this.yearRate = yearRate;
        }

        public void setYesterdayLAmount(String yesterdayLAmount) {
            this.yesterdayLAmount = yesterdayLAmount;
        }
    }

    /**
     * Another non-static inner class: it needs an enclosing UserLoginInfo to be created and
     * serializes that outer object along with its own fields.
     */
    public class CurrUser implements Serializable {

        private String createTime;
        /**
         * The int counters dealFailureTimes, loginCount and loginFailureTimes, like id and shopId,
         * read 0 until set, while the String fields read null.
         */
        private int dealFailureTimes;
        private String dealFlag;
        /**
         * Like password and token below, a plain String field with no transient modifier, so it is
         * part of the serialized form of this object.
         */
        private String dealPwd;
        private String email;
        private String emailFlag;
        private String gender;
        /**
         * Kept separate from the String userId further down; the two are set and read
         * independently, and no code here keeps them consistent.
         */
        private int id;
        private String idcard;
        private String idcardFlag;
        private String inviteCode;
        private String inviterId;
        private String lockFlag;
        private int loginCount;
        /**
         * Stored exactly as given; no code in this class increments or resets it.
         */
        private int loginFailureTimes;
        private String loginName;
        private String loginTime;
        /**
         * Returned by getPassword exactly as stored, with no transformation on read or write.
         */
        private String password;
        private String phone;
        private String phoneFlag;
        private String pid;
        private String realName;
        private String registerTime;
        private String shopFullName;
        private int shopId;
        private String shopName;
        private String source;
        /**
         * Included when the object is serialized, since the field is not transient.
         */
        private String token;
        private String type;
        private String updateTime;
        private String userFullName;
        private String userId;
        private String userName;
        private String userPhone;
        private String userType;

        public String getCreateTime() {
            return createTime;
        }

        public int getDealFailureTimes() {
            return dealFailureTimes;
        }

        public String getDealFlag() {
            return dealFlag;
        }

        public String getDealPwd() {
            return dealPwd;
        }

        public String getEmail() {
            return email;
        }

        public String getEmailFlag() {
            return emailFlag;
        }

        public String getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getIdcardFlag() {
            return idcardFlag;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getInviterId() {
            return inviterId;
        }

        public String getLockFlag() {
            return lockFlag;
        }

        public int getLoginCount() {
            return loginCount;
        }

        public int getLoginFailureTimes() {
            return loginFailureTimes;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getLoginTime() {
            return loginTime;
        }

        public String getPassword() {
            return password;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoneFlag() {
            return phoneFlag;
        }

        public String getPid() {
            return pid;
        }

        public String getRealName() {
            return realName;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public String getShopFullName() {
            return shopFullName;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getSource() {
            return source;
        }

        public String getToken() {
            return token;
        }

        public String getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserFullName() {
            return userFullName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserType() {
            return userType;
        }

        /**
         * Every setter from here down assigns its argument directly, so null and empty strings are
         * kept as given and later returned unchanged by the matching getter.
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDealFailureTimes(int dealFailureTimes) {
            this.dealFailureTimes = dealFailureTimes;
        }

        public void setDealFlag(String dealFlag) {
            this.dealFlag = dealFlag;
        }

        public void setDealPwd(String dealPwd) {
            this.dealPwd = dealPwd;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmailFlag(String emailFlag) {
            this.emailFlag = emailFlag;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setIdcardFlag(String idcardFlag) {
            this.idcardFlag = idcardFlag;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public void setInviterId(String inviterId) {
            this.inviterId = inviterId;
        }

        public void setLockFlag(String lockFlag) {
            this.lockFlag = lockFlag;
        }

        public void setLoginCount(int loginCount) {
            this.loginCount = loginCount;
        }

        public void setLoginFailureTimes(int loginFailureTimes) {
            this.loginFailureTimes = loginFailureTimes;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setLoginTime(String loginTime) {
            this.loginTime = loginTime;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhoneFlag(String phoneFlag) {
            this.phoneFlag = phoneFlag;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public void setShopFullName(String shopFullName) {
            this.shopFullName = shopFullName;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserFullName(String userFullName) {
            this.userFullName = userFullName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        /**
         * Last setter; together with getUserType it is a plain pass-through with no checks.
         */
        public void setUserType(String userType) {
            this.userType = userType;
        }
    }

}
