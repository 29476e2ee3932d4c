/*
 * Loads the plugin's clock settings and message texts from two Bukkit configurations into fields,
 * and hands them out through getters and lookups keyed by name. readDatas fills the numeric clock
 * settings and per-month day counts from the plugin config. readStrings fills the texts from the
 * data config, translating '&' colour codes in titles and messages. setStartTime depends on
 * readDatas having run, since it parses the startTime string loaded there and pushes the parts
 * into the date and time clocks. reloadConfig works with ConfigWriter: the clocks' current values
 * are saved as startTime before the config is reloaded from disk.
 */
package Config;

import SelteVel.main;

import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class ConfigReader {
	private int playersHaveToSleepConfig = 2;
	private String startTime;
	private int ticksConfig = 0;
	private int tucksConfig = 0;
	boolean changeTime;
	private int ticksPerTuck;
	private int countTicksConfig = 1;
	private int countTucksConfig = 1;
	private int tucksPerSecond;
	private int secondsPerMinute;
	private int minutesPerHour;
	private int hoursPerDay;
	private int daysPerMonth;
	private int monthsPerYear;
	private int tucksPerDay;
	private int watchOnScreenTime;
	String TransDate;
	String TransTime;
	String TransHelp;
	String TransReset;
	String TransConversion;
	String TransGet;
	String TransSet;
	String TransQuery;
	String TransAdd;
	String TransDiscount;
	String TransClock;
	String TransTrue;
	String TransFalse;
	String TransWatch;
	String TransGetDate;
	String TransGetTime;
	String TransTitleGetTime;
	String TransTitleGetDate;
	String TransTheTimeClock;
	String TransReload;
	/**
	 * Per-month day counts filled by readDatas; after each call its size equals monthsPerYear,
	 * because every loop pass adds exactly one entry.
	 */
	ArrayList<Integer> dateMonths = new ArrayList<>();

	// Messages
	String ERRwrongNumberError;
	String ERRwrongOperatorError;
	String ERRwrongDatatype;
	String ERRwrongRelationship;
	String ERRwatchesAreFalse;
	String ERRnoTranslation;
	String ERRsetTimeRemainder;
	String ERRnoPermissions;
	String ERRtoMuchArgs;
	String ERRnoCommandFound;
	String ERRonlyPlayers;
	String HLPtimeConversionHelp;
	String HLPdateHelp;
	String HLPtimeHelp;
	String HLPtheTimeClockHelp;
	String SUCtimeChange;
	String SUCdateChange;
	String SUCclockFalse;
	String SUCclockTrue;
	String SUCwatchFalse;
	String SUCwatchTrue;
	String SUCwatchesFalse;
	String SUCwatchesTrue;
	String SUCconfigReload;
	String SUCclockesReset;

	/**
	 * Both configs are fetched when the object is built, so the plugin must already be available
	 * then. readDatas fetches the plugin config again, so it reads the file after a reload.
	 */
	FileConfiguration dataConfig = main.getPlugin().getDataConfig();
	FileConfiguration config = main.getPlugin().getConfig();

	public void readDatas() {
		config = main.getPlugin().getConfig();
		// Raw string in the days/months/years-hours'minutes'seconds form that setStartTime parses
		// and ConfigWriter writes back; it stays null until this method runs.
		startTime = config.getString("TimeClock.startTime");
		ticksPerTuck = config.getInt("TimeClock.ticksPerTuck");
		changeTime = config.getBoolean("TimeClock.changeTime");
		tucksPerSecond = config.getInt("TimeClock.tucksPerSecond");
		secondsPerMinute = config.getInt("TimeClock.secondsPerMinute");
		minutesPerHour = config.getInt("TimeClock.minutesPerHour");
		hoursPerDay = config.getInt("TimeClock.hoursPerDay");
		daysPerMonth = config.getInt("DateClock.daysPerMonth");
		monthsPerYear = config.getInt("DateClock.monthsPerYear");
		watchOnScreenTime = config.getInt("TimeWatch.watchOnScreenTime");
		// Tucks in one game day, the product of the four unit sizes; for example 20 tucks per
		// second, 60 seconds, 60 minutes and 24 hours give 1,728,000. It is recomputed on every
		// call, so it follows changes to any factor.
		tucksPerDay = (tucksPerSecond * secondsPerMinute * minutesPerHour * hoursPerDay);
		// Month keys are numbered from 1, and index i-1 holds month i. With monthsPerYear at 0 the
		// loop never runs and the list stays empty.
		dateMonths.clear();
		for (int i = 1; i <= monthsPerYear; i++) {

			// A month key missing from the file is created with 30 days and the file is saved at
			// once, so the next read finds it; for example with monthsPerYear at 12 and key 5
			// absent, index 4 gets 30.
			if (config.contains("DateClock.daysPerMonth." + i) == true) {
				dateMonths.add(config.getInt("DateClock.daysPerMonth." + i));
			} else {
				System.out.println("[TheTimeClock] [Error] Couldn't find config section! Creating one...");
				config.createSection("DateClock.daysPerMonth." + i);
				config.set("DateClock.daysPerMonth." + i, 30);
				main.getPlugin().saveConfig();
				dateMonths.add(30);
			}
		}
	}

	/**
	 * Reads from the data config captured when the object was built, not a freshly fetched one.
	 * Plain Trans* names are stored as read, while the two title texts and every error, help and
	 * success message pass through translateAlternateColorCodes so '&' codes become chat colours.
	 */
	public void readStrings() throws IOException {
		this.TransTheTimeClock = dataConfig.getString("TransVars.TransTheTimeClock");
		this.TransDate = dataConfig.getString("TransVars.TransDate");
		this.TransTime = dataConfig.getString("TransVars.TransTime");
		this.TransClock = dataConfig.getString("TransVars.TransClock");
		this.TransWatch = dataConfig.getString("TransVars.TransWatch");
		this.TransHelp = dataConfig.getString("TransVars.TransHelp");
		this.TransReset = dataConfig.getString("TransVars.TransReset");
		this.TransQuery = dataConfig.getString("TransVars.TransQuery");
		this.TransConversion = dataConfig.getString("TransVars.TransConversion");
		this.TransGet = dataConfig.getString("TransVars.TransGet");
		this.TransSet = dataConfig.getString("TransVars.TransSet");
		this.TransAdd = dataConfig.getString("TransVars.TransAdd");
		this.TransDiscount = dataConfig.getString("TransVars.TransDiscount");
		this.TransTrue = dataConfig.getString("TransVars.TransTrue");
		this.TransFalse = dataConfig.getString("TransVars.TransFalse");
		this.TransGetTime = dataConfig.getString("TransVars.TransGetTime");
		this.TransGetDate = dataConfig.getString("TransVars.TransGetDate");
		this.TransTitleGetTime = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransVars.TransTitleGetTime"));
		this.TransTitleGetDate = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransVars.TransTitleGetDate"));
		this.TransReload = dataConfig.getString("TransVars.TransReload");

		ERRwrongNumberError = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransErrors.wrongNumberError"));
		ERRwrongOperatorError = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransErrors.wrongOperatorError"));
		ERRwrongDatatype = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransErrors.wrongDatatype"));
		ERRwrongRelationship = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransErrors.wrongRelationship"));
		ERRwatchesAreFalse = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransErrors.watchesAreFalse"));
		ERRnoTranslation = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransErrors.noTranslation"));
		ERRsetTimeRemainder = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransErrors.setTimeRemainder"));
		ERRnoPermissions = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransErrors.noPermissions"));
		ERRtoMuchArgs = ChatColor.translateAlternateColorCodes('&', dataConfig.getString("TransErrors.toMuchArgs"));
		ERRnoCommandFound = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransErrors.noCommandFound"));
		ERRonlyPlayers = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransErrors.onlyPlayers"));

		HLPtimeConversionHelp = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransHelps.timeConversionHelp"));
		HLPdateHelp = ChatColor.translateAlternateColorCodes('&', dataConfig.getString("TransHelps.dateHelp"));
		HLPtimeHelp = ChatColor.translateAlternateColorCodes('&', dataConfig.getString("TransHelps.timeHelp"));
		HLPtheTimeClockHelp = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransHelps.theTimeClockHelp"));

		SUCclockFalse = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransSuccesses.clockFalse"));
		SUCclockTrue = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransSuccesses.clockTrue"));
		SUCdateChange = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransSuccesses.dateChange"));
		SUCtimeChange = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransSuccesses.timeChange"));
		SUCwatchesFalse = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransSuccesses.watchesFalse"));
		SUCwatchesTrue = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransSuccesses.watchesTrue"));
		SUCwatchFalse = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransSuccesses.watchFalse"));
		SUCwatchTrue = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransSuccesses.watchTrue"));
		SUCconfigReload = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransSuccesses.configReload"));
		SUCclockesReset = ChatColor.translateAlternateColorCodes('&',
				dataConfig.getString("TransSuccesses.clocksReset"));
	}

	/**
	 * Parses the startTime loaded by readDatas, so that method must run first. Example:
	 * "12/3/5-8'30'0" splits at the hyphen, then the date at slashes into days 12, months 3, years
	 * 5, and the time at apostrophes into hours 8, minutes 30, seconds 0. A missing part or a
	 * non-number throws at the array index or in Integer.valueOf.
	 */
	public void setStartTime() {
		String[] dateAndTime = startTime.split("-"); // format: days/months/years-hours'minutes'seconds
		String date = dateAndTime[0];
		String[] dates = date.split("/");

		// gets Date numbers from config
		int days = Integer.valueOf(dates[0]);
		int months = Integer.valueOf(dates[1]);
		int years = Integer.valueOf(dates[2]);

		String time = dateAndTime[1];
		String[] times = time.split("'");

		// gets Time numbers from config
		int hours = Integer.valueOf(times[0]);
		int minutes = Integer.valueOf(times[1]);
		int seconds = Integer.valueOf(times[2]);

		// sets Clocks to new/old start time
		main.getDateClock().setDate(0, days, months, years);
		main.getTimeClock().setClockTime(0, seconds, minutes, hours);
	}

	public boolean getTimeChange() {

		return changeTime;
	}

	public int getTucksConfig() {

		return tucksConfig;
	}

	public int getTicksConfig() {
		return ticksConfig;
	}

	public int getTicksPerTuck() {
		return ticksPerTuck;
	}

	public int getCountTicksConfig() {
		return countTicksConfig;
	}

	public int getCountTucksConfig() {
		return countTucksConfig;
	}

	public int getTucksPerSekond() {
		return tucksPerSecond;
	}

	public int getSecondsPerMinute() {
		return secondsPerMinute;
	}

	public int getMinutesPerHour() {
		return minutesPerHour;
	}

	public int getHoursPerDay() {
		return hoursPerDay;
	}

	public int getMonthsPerYear() {
		return monthsPerYear;
	}

	/**
	 * Valid only after readDatas; before that every factor is 0 and so is the product.
	 */
	public int getTucksPerDay() {
		return tucksPerDay;
	}

	public int getWatchOnScreenTime() {
		return watchOnScreenTime;
	}

	/**
	 * Looks up one of the stored Trans* names by its field name. An unknown key logs an error and
	 * returns the literal "error"; a known key whose text was never read comes back as "null",
	 * since String.valueOf turns a null reference into that word.
	 */
	public String getTranslation(String neededTrans) {
		String Translation = "error";
		switch (neededTrans) {
		case "TransDate":
			Translation = String.valueOf(TransDate);
			break;
		case "TransTime":
			Translation = String.valueOf(TransTime);
			break;
		case "TransReset":
			Translation = String.valueOf(TransReset);
			break;
		case "TransQuery":
			Translation = String.valueOf(TransQuery);
			break;
		case "TransConversion":
			Translation = String.valueOf(TransConversion);
			break;
		case "TransGet":
			Translation = String.valueOf(TransGet);
			break;
		case "TransSet":
			Translation = String.valueOf(TransSet);
			break;
		case "TransClock":
			Translation = String.valueOf(TransClock);
			break;
		case "TransTrue":
			Translation = String.valueOf(TransTrue);
			break;
		case "TransFalse":
			Translation = String.valueOf(TransFalse);
			break;
		case "TransHelp":
			Translation = String.valueOf(TransHelp);
			break;
		case "TransAdd":
			Translation = String.valueOf(TransAdd);
			break;
		case "TransWatch":
			Translation = String.valueOf(TransWatch);
			break;
		case "TransDiscount":
			Translation = String.valueOf(TransDiscount);
			break;
		case "TransReload":
			Translation = String.valueOf(TransReload);
			break;
		case "TransTheTimeClock":
			Translation = String.valueOf(TransTheTimeClock);
			break;
		case "TransGetTime":
			Translation = String.valueOf(TransGetTime);
			break;
		case "TransGetDate":
			Translation = String.valueOf(TransGetDate);
			break;
		case "TransTitleGetTime":
			Translation = String.valueOf(TransTitleGetTime);
			break;
		case "TransTitleGetDate":
			Translation = String.valueOf(TransTitleGetDate);
			break;

		default:
			System.out.println("[TimeControl] [Error] Translation Error in: " + neededTrans);
			break;
		}
		return Translation;
	}

	/**
	 * Maps a key, the same one used under TransErrors, to its colour-translated text. Unlike
	 * getTranslation, an unknown key logs and returns null, so callers get null rather than a
	 * placeholder.
	 */
	public String getErrorString(String neededErrorString) {
		String errorString = null;
		switch (neededErrorString) {
		case "wrongNumberError":
			errorString = ERRwrongNumberError;
			break;
		case "wrongOperatorError":
			errorString = ERRwrongOperatorError;
			break;
		case "wrongDatatype":
			errorString = ERRwrongDatatype;
			break;
		case "wrongRelationship":
			errorString = ERRwrongRelationship;
			break;
		case "watchesAreFalse":
			errorString = ERRwatchesAreFalse;
			break;
		case "noTranslation":
			errorString = ERRnoTranslation;
			break;
		case "setTimeRemainder":
			errorString = ERRsetTimeRemainder;
			break;
		case "noPermissions":
			errorString = ERRnoPermissions;
			break;
		case "toMuchArgs":
			errorString = ERRtoMuchArgs;
			break;
		case "noCommandFound":
			errorString = ERRnoCommandFound;
			break;
		case "onlyPlayers":
			errorString = ERRonlyPlayers;
			break;
		default:
			System.out.println("[TimeControl] [Error] ErrorString from Config Error! Caused by: " + neededErrorString);
			break;
		}
		return errorString;
	}

	/**
	 * Same pattern as getErrorString for the four TransHelps keys; an unknown key logs and yields
	 * null.
	 */
	public String getHelpString(String neededHelpString) {
		String helpString = null;
		switch (neededHelpString) {
		case "timeConversionHelp":
			helpString = HLPtimeConversionHelp;
			break;
		case "dateHelp":
			helpString = HLPdateHelp;
			break;
		case "timeHelp":
			helpString = HLPtimeHelp;
			break;
		case "theTimeClockHelp":
			helpString = HLPtheTimeClockHelp;
			break;
		default:
			System.out.println("[TimeControl] [Error] HelpString from Config Error! Caused by: " + neededHelpString);
			break;
		}
		return helpString;
	}

	/**
	 * Keys match the TransSuccesses entries; clocksReset maps to the field spelled
	 * SUCclockesReset. An unknown key logs and yields null.
	 */
	public String getSuccessString(String neededSucString) {
		String sucString = null;
		switch (neededSucString) {
		case "clockFalse":
			sucString = SUCclockFalse;
			break;
		case "clockTrue":
			sucString = SUCclockTrue;
			break;
		case "dateChange":
			sucString = SUCdateChange;
			break;
		case "timeChange":
			sucString = SUCtimeChange;
			break;
		case "watchFalse":
			sucString = SUCwatchFalse;
			break;
		case "watchTrue":
			sucString = SUCwatchTrue;
			break;
		case "watchesFalse":
			sucString = SUCwatchesFalse;
			break;
		case "watchesTrue":
			sucString = SUCwatchesTrue;
			break;
		case "configReload":
			sucString = SUCconfigReload;
			break;
		case "clocksReset":
			sucString = SUCclockesReset;
			break;
		default:
			System.out.println("[TimeControl] Success String Error! Caused by: " + neededSucString);
			break;
		}
		return sucString;
	}

	/**
	 * Returns the field itself, so a caller holding it sees the next readDatas clear and refill
	 * it.
	 */
	public ArrayList<Integer> getDaysPerMonth() {
		return dateMonths;
	}

	private FileConfiguration getDataConfig() {
		return dataConfig;
	}

	/**
	 * Order matters: the writer first stores the clocks' current date and time as startTime and
	 * saves, then the file is reloaded, so the reloaded config keeps the running time instead of
	 * the previous start value. The fields here are not touched by this method; readDatas has to
	 * be called afterwards to pick up the reloaded values.
	 */
	public void reloadConfig() {

		main.getConfigWriter().writer();
		main.getPlugin().reloadConfig();

	}
}
