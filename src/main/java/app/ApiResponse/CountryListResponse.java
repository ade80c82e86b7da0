/*
 * Plain data holder for a country list reply: an AgentExtraKYC object, a list of StateList
 * entries, a host name and port, a query string and an email-OTP flag, each with a getter and
 * setter. getStateList returns the stored list itself, so a caller that changes it changes this
 * object's list, such as the one later handed to ProvinceAdapter.
 */
package app.ApiResponse;

import java.util.ArrayList;

public class CountryListResponse {
    private AgentExtraKYC agentExtraKYC;

    private ArrayList<StateList> stateList;

    /**
     * The port is kept as a String, so any numeric use needs parsing by the caller.
     */
    private String hostPort;

    private String query;

    private String hostName;

    private String isEmailRegistrationOTPRequired;

    public AgentExtraKYC getAgentExtraKYC() {
        return agentExtraKYC;
    }

    public void setAgentExtraKYC(AgentExtraKYC agentExtraKYC) {
        this.agentExtraKYC = agentExtraKYC;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public ArrayList<StateList> getStateList() {
        return stateList;
    }

    public void setStateList(ArrayList<StateList> stateList) {
        this.stateList = stateList;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getHostPort() {
        return hostPort;
    }

    public void setHostPort(String hostPort) {
        this.hostPort = hostPort;
    }

    public String getIsEmailRegistrationOTPRequired() {
        return isEmailRegistrationOTPRequired;
    }

    public void setIsEmailRegistrationOTPRequired(String isEmailRegistrationOTPRequired) {
        this.isEmailRegistrationOTPRequired = isEmailRegistrationOTPRequired;
    }

    /**
     * The summary leaves out agentExtraKYC; stateList prints through ArrayList's own
     * element-by-element toString.
     */
    @Override
    public String toString() {
        return "ClassPojo [hostName = " + hostName + ", stateList = " + stateList + ", query = " + query + ", hostPort = " + hostPort + ", isEmailRegistrationOTPRequired = " + isEmailRegistrationOTPRequired + "]";
    }
}
