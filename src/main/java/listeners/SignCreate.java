/*
 * Changes a new sign whose typed first line is [JumpSkills], [Finish] or [Leave], matched ignoring
 * case, into the formatted header SignClick looks for and adds a click hint on line two; this
 * happens only for players with the create permission.
 */
package listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignCreate implements Listener{

	
	
	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		Player p = e.getPlayer();
		if(p.hasPermission("jumpskills.create")) {
			if(e.getLine(0).equalsIgnoreCase("[JumpSkills]")) {
				e.setLine(0, "§6§lJumpSkills");
				e.setLine(1, "§7*click*");
			}
			
			if(e.getLine(0).equalsIgnoreCase("[Finish]")) {
				e.setLine(0, "§a[Finish]");
				e.setLine(1, "*click*");
			}
			if (e.getLine(0).equalsIgnoreCase("[Leave]")) {
				e.setLine(0, "§4[Leave]");
				e.setLine(1, "*click*");
			}
		}
	}
}
