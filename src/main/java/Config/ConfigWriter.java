/*
 * Stores the date and time clocks' current values in TimeClock.startTime, in the
 * days/months/years-hours'minutes'seconds form that ConfigReader.setStartTime parses, then saves
 * the plugin config to disk.
 */
package Config;

import Clocks.DateClock;
import Clocks.TimeClock;

import SelteVel.main;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigWriter {
	
	public void writer() {
		System.out.println("[TimeControl] Writing in Config!");
		FileConfiguration config = main.getPlugin().getConfig();
		DateClock dClock = main.getDateClock();
		TimeClock tClock = main.getTimeClock();
		
		String dateAndTime = dClock.getDays() + "/" + dClock.getMonths() + "/" + dClock.getYears() + "-" + tClock.getHours() + "'" + tClock.getMinutes() + "'"  + tClock.getSeconds();
		config.set("TimeClock.startTime",dateAndTime );
		main.getPlugin().saveConfig();
	}

}
