/*
 * Holds one duty-roster record in either of two shapes: a day option (day key and name) or a
 * roster row (type, keys, period name and two prefect-group names). Fields that the chosen
 * constructor does not set stay null. toString prints all eight fields, which is the text the list
 * task logs.
 */
package com.valvotor.sjis_student_final.PREFECT;

public class Duty_Roster_B {

    /**
     * All eight fields are package-private, so classes in this package can also read them directly
     * without the getters.
     */
    String MP108Key, Day,type,MC108Key,MP11PERIOD,PERIODNAME,PrefectGroup1Name,PrefectGroup2Name;


    /**
     * Builds a day option; the roster-row fields stay null.
     */
    public Duty_Roster_B(String MP108Key, String Day)
    {
        this.MP108Key = MP108Key;
        this.Day = Day;

    }

    /**
     * Builds a roster row; MP108Key and Day stay null.
     */
    public Duty_Roster_B(String type, String MC108Key, String MP11PERIOD, String PERIODNAME, String PrefectGroup1Name, String PrefectGroup2Name) {
        this.type = type;
        this.MC108Key = MC108Key;
        this.MP11PERIOD = MP11PERIOD;
        this.PERIODNAME = PERIODNAME;
        this.PrefectGroup1Name = PrefectGroup1Name;
        this.PrefectGroup2Name = PrefectGroup2Name;
    }

    public String getMP108Key() {
        return MP108Key;
    }

    public void setMP108Key(String MP108Key) {
        this.MP108Key = MP108Key;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMC108Key() {
        return MC108Key;
    }

    public void setMC108Key(String MC108Key) {
        this.MC108Key = MC108Key;
    }

    public String getMP11PERIOD() {
        return MP11PERIOD;
    }

    public void setMP11PERIOD(String MP11PERIOD) {
        this.MP11PERIOD = MP11PERIOD;
    }

    public String getPERIODNAME() {
        return PERIODNAME;
    }

    public void setPERIODNAME(String PERIODNAME) {
        this.PERIODNAME = PERIODNAME;
    }

    public String getPrefectGroup1Name() {
        return PrefectGroup1Name;
    }

    public void setPrefectGroup1Name(String prefectGroup1Name) {
        PrefectGroup1Name = prefectGroup1Name;
    }

    public String getPrefectGroup2Name() {
        return PrefectGroup2Name;
    }

    public void setPrefectGroup2Name(String prefectGroup2Name) {
        PrefectGroup2Name = prefectGroup2Name;
    }

    /**
     * Unset fields appear as null in the output, so the text shows which shape the record has.
     */
    @Override
    public String toString() {
        return "Duty_Roster_B{" +
                "MP108Key='" + MP108Key + '\'' +
                ", Day='" + Day + '\'' +
                ", type='" + type + '\'' +
                ", MC108Key='" + MC108Key + '\'' +
                ", MP11PERIOD='" + MP11PERIOD + '\'' +
                ", PERIODNAME='" + PERIODNAME + '\'' +
                ", PrefectGroup1Name='" + PrefectGroup1Name + '\'' +
                ", PrefectGroup2Name='" + PrefectGroup2Name + '\'' +
                '}';
    }
}
