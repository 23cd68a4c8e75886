/*
 * Builds the scoreboard view for one display mode. It assembles clock, raid clock, score, player,
 * warning/foul and round components into three columns (one side, centre, other side) above a
 * bottom strip, either in a new window or in a panel the caller supplies. The constructor picks
 * the colour scheme, builds and lays out every part in initComponents, then joins the controller's
 * listener list for its mode; only a standalone window sizes, titles, shows and places itself.
 * update turns event numbers into clock starts and stops, round-rule switches, side swaps and
 * sounds, while outside callers fill names, flags, logo and score tables through the setters.
 */
package org.belrerio.setppkabaddi.anzeige;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppkabaddi.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppkabaddi.anzeige.components.AKAComponent;
import org.belrerio.setppkabaddi.anzeige.components.AKAWarningFoulComponent;
import org.belrerio.setppkabaddi.anzeige.components.AOComponent;
import org.belrerio.setppkabaddi.anzeige.components.AOWarningFoulComponent;
import org.belrerio.setppkabaddi.anzeige.components.ClockComponent;
import org.belrerio.setppkabaddi.anzeige.components.MatchRoundComponent;
import org.belrerio.setppkabaddi.anzeige.components.PlayerAKAComponent;
import org.belrerio.setppkabaddi.anzeige.components.PlayerAOComponent;
import org.belrerio.setppkabaddi.anzeige.components.RaidClockComponent;
import org.belrerio.setppkabaddi.anzeige.constants.MainConstants;
import org.belrerio.setppkabaddi.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppkabaddi.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppkabaddi.anzeige.sound.AePlayWave;
import org.belrerio.setppkabaddi.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppkabaddi.anzeige.utils.License;
import org.belrerio.setppkabaddi.anzeige.version.Version;

/**
 * The point panel: names, countries, scores, match clock, raid clock, periods, players, counters,
 * score tables and logo for one display mode. Built as its own window (the main panel), or into a
 * given panel (the small view in the control panel, mode 0, logging on).
 */
public class Anzeige extends JFrame implements IAnzeigeEventListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared controller: passed to every component, and the owner of the listener lists this panel
	 * joins and leaves.
	 */
	private AnzeigeController acontrol;

	/**
	 * Index into the MainConstants font and factor arrays (mode - 1 for DISPLAY_LABELS) and the
	 * key of the listener list this panel joins.
	 */
	private int mode;

	private String title;

	/**
	 * True for the control panel's small view; passed to every component and used by update to
	 * pick side-swap events and sounds.
	 */
	private boolean logging;

	/**
	 * false while the panel is its own window.
	 */
	private boolean inpanel;

	/**
	 * Always one of the two MainConstants background colours, because initComponents compares it
	 * to BACK_COLOR by reference to pick the name colour.
	 */
	private Color background;

	/**
	 * Created in initComponents and kept in parts, in this order, so dispose can remove them from
	 * the controller.
	 */
	private ClockComponent clock;
	private RaidClockComponent raidclock;
	private AKAComponent akacomp;
	private AOComponent aocomp;
	private PlayerAKAComponent sakacomp;
	private PlayerAOComponent saocomp;
	private AKAWarningFoulComponent akawarningfoulcomp;
	private AOWarningFoulComponent aowarningfoulcomp;
	private MatchRoundComponent matchroundcomp;

	/**
	 * Country per side: flag or code.
	 */
	private JLabel aka = new JLabel("", SwingConstants.CENTER);
	private JLabel ao = new JLabel("", SwingConstants.CENTER);

	private JLabel lakaname = new JLabel("", SwingConstants.CENTER);
	private JLabel laoname = new JLabel("", SwingConstants.CENTER);
	private JLabel lcategory = new JLabel("", SwingConstants.CENTER);
	private JLabel lpointscoreaka = new JLabel("", SwingConstants.CENTER);
	private JLabel lpointscoreao = new JLabel("", SwingConstants.CENTER);
	private JLabel llogo = new JLabel("", SwingConstants.CENTER);

	/**
	 * prow holds the three columns; pbottom stacks players, the two counter rows and the score
	 * tables; placeSides refills all four.
	 */
	private JPanel prow, pakaside, paoside, pcenter, pplayers, ppointscores, pbottom;

	/**
	 * False at start, so HOME is on the left; only changeSide flips it.
	 */
	private boolean akaonright = false;

	/**
	 * Names as passed to setNames, before the HTML conversion, for the getters.
	 */
	private String akastr = "", aostr = "";

	/**
	 * Only stored and returned here.
	 */
	private int akanr = 0, aonr = 0;

	private String matchid = "";

	/**
	 * Everything this panel registered with acontrol.
	 */
	private List<IAnzeigeEventListener> parts = new ArrayList<IAnzeigeEventListener>();

	/**
	 * With no panel given, the other constructor builds the view as its own window.
	 */
	public Anzeige(AnzeigeController acontrol, int mode, String title, boolean logging) {
		this(acontrol, mode, title, logging, null);
	}

	public Anzeige(AnzeigeController acontrol, int mode, String title, boolean logging, JPanel panel) {
		this.acontrol = acontrol;
		this.mode = mode;
		this.title = title;
		this.logging = logging;
		// Must be set before initComponents, which chooses the name font size by it, and it
		// decides later what dispose does.
		this.inpanel = panel != null;

		// Any value other than "black" gives the white scheme.
		if (AnzeigePropertiesHelper.getBackground().equals("black")) {
			background = MainConstants.BACK_COLOR;
		} else {
			background = MainConstants.BACK_COLOR_WHITE;
		}

		// A missing panel is created as the frame's single grid cell, so initComponents always
		// fills a plain JPanel.
		if (panel == null) {
			panel = new JPanel();
			setLayout(new GridLayout(1, 1));
			add(panel);
		}
		initComponents(panel);
		// Registering after the build means update never finds a null clock or component.
		registerPanel();

		if (!inpanel) {
			// The entry for mode n is DISPLAY_LABELS[n - 1], e.g. "1280x720".
			String[] size = MainConstants.DISPLAY_LABELS[mode - 1].split("x");
			// The label splits into width then height, so "1280x720" gives a 1280 by 720 pixel
			// window.
			setSize(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
			setIconImage(getToolkit().getImage("images/setlogo.png"));
			setWindowTitle();
			setVisible(true);
			updateDisplayGraphicDevice();
		}
	}

	private void initComponents(JPanel panel) {
		clock = new ClockComponent(background, mode, acontrol, logging);
		raidclock = new RaidClockComponent(background, mode, acontrol, logging);
		akacomp = new AKAComponent(background, mode, acontrol, logging);
		aocomp = new AOComponent(background, mode, acontrol, logging);
		sakacomp = new PlayerAKAComponent(background, mode, acontrol, logging);
		saocomp = new PlayerAOComponent(background, mode, acontrol, logging);
		// Players 5 to 7 show in standard mode only.
		sakacomp.checkMode();
		saocomp.checkMode();
		akawarningfoulcomp = new AKAWarningFoulComponent(background, mode, acontrol, logging);
		aowarningfoulcomp = new AOWarningFoulComponent(background, mode, acontrol, logging);
		matchroundcomp = new MatchRoundComponent(background, mode, acontrol, logging);
		// The panel adds itself too, so dispose also removes its own registration.
		parts.add(clock);
		parts.add(raidclock);
		parts.add(akacomp);
		parts.add(aocomp);
		parts.add(sakacomp);
		parts.add(saocomp);
		parts.add(akawarningfoulcomp);
		parts.add(aowarningfoulcomp);
		parts.add(matchroundcomp);
		parts.add(this);

		// Reference comparison, which holds because background is assigned only from the two
		// constants.
		Color namecolor = background == MainConstants.BACK_COLOR ? MainConstants.NAME_COLOR : MainConstants.NAME_COLOR_WHITE;
		aka.setFont(MainConstants.DISPLAY_FONT_AKAAO_LEADER_BIG[mode]);
		ao.setFont(MainConstants.DISPLAY_FONT_AKAAO_LEADER_BIG[mode]);
		aka.setForeground(namecolor);
		ao.setForeground(namecolor);
		lcategory.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[mode]);
		lcategory.setForeground(namecolor);
		lakaname.setForeground(MainConstants.AKA_COLOR);
		laoname.setForeground(MainConstants.AO_COLOR);
		// The small view keeps a small fixed size; the main panel starts with the saved size.
		if (inpanel) {
			setNameFontSize(MainConstants.DISPLAY_FONT_AKAAO_LEADER_BIG[mode].getSize());
		} else {
			try {
				// A saved size that is not a number, such as an empty setting, falls back to the
				// mode's default size.
				setNameFontSize(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()));
			} catch (NumberFormatException e) {
				setNameFontSize(MainConstants.DISPLAY_FONT_AKAAO_LEADER_BIG[mode].getSize());
			}
		}

		// The two side columns are built once; placeSides only changes where they sit.
		pakaside = side(aka, lakaname, akacomp);
		paoside = side(ao, laoname, aocomp);

		pcenter = new JPanel(new BorderLayout());
		pcenter.setBackground(background);
		JPanel pround = new JPanel(new GridLayout(2, 1));
		pround.setBackground(background);
		pround.add(lcategory);
		matchroundcomp.setBackground(background);
		pround.add(matchroundcomp);
		pcenter.add(pround, BorderLayout.NORTH);
		JPanel pclocks = new JPanel(new GridLayout(2, 1));
		pclocks.setBackground(background);
		pclocks.add(clock);
		pclocks.add(raidclock);
		pcenter.add(pclocks, BorderLayout.CENTER);
		pcenter.add(llogo, BorderLayout.SOUTH);
		setLogo();

		prow = new JPanel(new GridLayout(1, 3));
		pplayers = new JPanel(new GridLayout(1, 2));
		ppointscores = new JPanel(new GridLayout(1, 2));
		// Zero rows means one column with as many rows as parts added, four here.
		pbottom = new JPanel(new GridLayout(0, 1));
		for (JPanel row : new JPanel[] { prow, pplayers, ppointscores, pbottom }) {
			row.setBackground(background);
		}
		// Fills the rows before the outer panel is set up, so the first showing already has HOME
		// on the left.
		placeSides();

		panel.setLayout(new BorderLayout());
		panel.setOpaque(true);
		panel.setBackground(background);
		panel.add(prow, BorderLayout.CENTER);
		panel.add(pbottom, BorderLayout.SOUTH);
	}

	/**
	 * One side's column: country and names on top, the score below.
	 */
	private JPanel side(JLabel country, JLabel names, JPanel score) {
		JPanel pside = new JPanel(new BorderLayout());
		pside.setBackground(background);
		JPanel phead = new JPanel(new BorderLayout());
		phead.setBackground(background);
		phead.add(country, BorderLayout.NORTH);
		phead.add(names, BorderLayout.CENTER);
		pside.add(phead, BorderLayout.NORTH);
		pside.add(score, BorderLayout.CENTER);
		return pside;
	}

	/**
	 * HOME's parts go left, or right once the sides are changed. Below run the players, each side's
	 * counters across the whole width, and the score tables.
	 */
	private void placeSides() {
		// GridLayout places parts in add order, so the first part is the left one; with akaonright
		// true, prow gets GUEST's column, the centre, then HOME's column.
		place(prow, akaonright ? paoside : pakaside, pcenter, akaonright ? pakaside : paoside);
		place(pplayers, akaonright ? saocomp : sakacomp, akaonright ? sakacomp : saocomp);
		place(ppointscores, akaonright ? lpointscoreao : lpointscoreaka, akaonright ? lpointscoreaka : lpointscoreao);
		place(pbottom, pplayers, akaonright ? aowarningfoulcomp : akawarningfoulcomp, akaonright ? akawarningfoulcomp : aowarningfoulcomp, ppointscores);
	}

	private static void place(JPanel row, JComponent... parts) {
		// Emptying first means re-adding the same parts never leaves a duplicate, so placeSides
		// may be called any number of times.
		row.removeAll();
		for (JComponent part : parts) {
			row.add(part);
		}
		// The rows may already be on screen, so the new order has to be laid out and painted
		// again.
		row.revalidate();
		row.repaint();
	}

	/**
	 * Swaps HOME and GUEST on this panel.
	 */
	public void changeSide() {
		// The flag flips before placeSides and the components read it, so all of them use the new
		// side.
		akaonright = !akaonright;
		placeSides();
		sakacomp.changeSide(akaonright);
		saocomp.changeSide(akaonright);
		akawarningfoulcomp.changeSide(akaonright);
		aowarningfoulcomp.changeSide(akaonright);
		matchroundcomp.setAkaonright(akaonright);
	}

	@Override
	public void registerPanel() {
		// Adds only this panel to the plain list of its mode; a second call would add it twice and
		// every event would arrive twice.
		acontrol.getListeners(mode).add(this);
	}

	@Override
	public void update(int event, String message) {
		// The running check keeps a repeated start event from launching a second thread on the
		// same clock.
		if (event == 0 && !clock.isRunningTrue()) {
			new Thread(clock, "MatchClock").start();
		}
		if (event == 1) {
			clock.stopClock();
		}
		if (event == 205 && !raidclock.isRunningTrue()) {
			new Thread(raidclock, "RaidClock").start();
		}
		if (event == 206) {
			raidclock.stopClock();
		}
		// 212 turns golden score on and 213 turns it off; the round display is redrawn either way.
		if (event == 212 || event == 213) {
			AnzeigeMaster.getInstance().setGoldenScore(event == 212);
			matchroundcomp.updateRounds();
		}
		// 215 sets is5raid to true and 216 sets it to false, followed by a redraw of the rounds.
		if (event == 215 || event == 216) {
			AnzeigeMaster.getInstance().setIs5raid(event == 215);
			matchroundcomp.updateRounds();
		}
		// 97 swaps both views, 98 the main panel only, 126 the control panel's small view only.
		if (event == 97 || (event == 98 && !logging) || (event == 126 && logging)) {
			changeSide();
		}
		// Only the logging view plays, so each sound plays once.
		if (event == 42 && logging) {
			playSound(AnzeigePropertiesHelper.getWarnsound());
		}
		if (event == 45 && logging) {
			playSound(AnzeigePropertiesHelper.getPpwarnsound2());
		}
	}

	private void playSound(String file) {
		// A null or empty file name plays nothing; each sound runs on its own started AePlayWave.
		if (file != null && !file.equals("")) {
			new AePlayWave(file).start();
		}
	}

	/**
	 * The small view is replaced, never shown again, when it is disposed: its parts leave the
	 * controller and its clocks stop. The main panel is disposed and shown again to change its
	 * frame border, so it stays registered.
	 */
	@Override
	public void dispose() {
		if (inpanel) {
			// The clock threads are stopped before the parts leave the controller, so no loop
			// keeps running for a view that is gone.
			clock.stopClock();
			raidclock.stopClock();
			for (List<IAnzeigeEventListener> list : acontrol.getAllLists().values()) {
				list.removeAll(parts);
			}
			for (List<IAnzeigeEventListener> list : acontrol.getAllListsImp().values()) {
				list.removeAll(parts);
			}
		}
		super.dispose();
	}

	public void setWindowTitle() {
		setTitle(title + " " + Version.getCopyright() + " License:" + License.getLicense());
	}

	/**
	 * Moves the main panel onto its screen when one is set and present.
	 */
	public void updateDisplayGraphicDevice() {
		String device = AnzeigePropertiesHelper.getSetppExtgraphicdeviceMainpointpanel();
		if (device != null && !device.equals("")) {
			GrafikDeviceUtils.setExternalDeviceBounds(this, device);
		}
	}

	/**
	 * Names may have several lines.
	 */
	public void setNames(String akastr, String aostr, String category) {
		// The raw strings are kept for the getters; only the labels get the HTML form.
		this.akastr = akastr;
		this.aostr = aostr;
		lakaname.setText(toHtml(akastr));
		laoname.setText(toHtml(aostr));
		lcategory.setText(category);
	}

	private String toHtml(String text) {
		// Escapes & before <, so the &lt; just produced is not escaped again; "A & B\nC" becomes
		// "A &amp; B<br>C" inside a centred div.
		return "<html><div style=\"text-align:center\">" + text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>") + "</div></html>";
	}

	public void setNameFontSize(int size) {
		// Both names always share one bold Dialog font at the given point size.
		lakaname.setFont(new Font("Dialog", Font.BOLD, size));
		laoname.setFont(new Font("Dialog", Font.BOLD, size));
	}

	public void setFlagAka(String code) {
		setFlag(aka, code);
	}

	public void setFlagAo(String code) {
		setFlag(ao, code);
	}

	/**
	 * The flag images/flags/<code>.png, or the code itself when ppcountrycodenoflag is "true".
	 */
	private void setFlag(JLabel label, String code) {
		// Only the exact text "true" switches to plain codes.
		if (AnzeigePropertiesHelper.getPpcountrycodenoflag().equals("true")) {
			label.setIcon(null);
			label.setText(code);
		} else {
			label.setText("");
			// The code is lower-cased for the file name, so "ABC" loads images/flags/abc.png.
			ImageIcon flag = new ImageIcon("images/flags/" + code.toLowerCase() + ".png");
			// The flag is scaled to twice the label's font height, keeping its aspect ratio: a 60
			// by 40 image with a 30-point font becomes 90 by 60.
			int height = label.getFont().getSize() * 2;
			// A file that cannot be loaded has no positive height, so it is set unscaled, and the
			// check also keeps the width calculation from dividing by zero.
			if (flag.getIconHeight() > 0) {
				flag = new ImageIcon(flag.getImage().getScaledInstance(flag.getIconWidth() * height / flag.getIconHeight(), height, Image.SCALE_SMOOTH));
			}
			label.setIcon(flag);
		}
	}

	public void setAkaText(String text) {
		// The icon is cleared so the text takes the place of a flag.
		aka.setIcon(null);
		aka.setText(text);
	}

	public void setAoText(String text) {
		ao.setIcon(null);
		ao.setText(text);
	}

	/**
	 * Shows the image of the pplogo setting, or none when it is empty or unreadable.
	 */
	public void setLogo() {
		String logo = AnzeigePropertiesHelper.getPplogo();
		ImageIcon icon = null;
		if (logo != null && !logo.equals("")) {
			icon = new ImageIcon(logo);
			// Logo height follows the mode's segment factor, 20 pixels per step: a factor of 3
			// gives 60 pixels, width scaled to match.
			int height = MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode] * 20;
			if (icon.getIconHeight() > 0) {
				icon = new ImageIcon(icon.getImage().getScaledInstance(icon.getIconWidth() * height / icon.getIconHeight(), height, Image.SCALE_SMOOTH));
			} else {
				icon = null;
			}
		}
		llogo.setIcon(icon);
		// A new or removed icon can change the label's size and so the centre column's layout.
		llogo.revalidate();
		llogo.repaint();
	}

	/**
	 * The score table summary of each side, as html.
	 */
	public void updatePointScoreAka(String html) {
		// The text is shown as given, so HTML markup in it is rendered.
		lpointscoreaka.setText(html);
	}

	public void updatePointScoreAo(String html) {
		lpointscoreao.setText(html);
	}

	public ClockComponent getClock() {
		return clock;
	}

	public MatchRoundComponent getMatchroundcomp() {
		return matchroundcomp;
	}

	public AKAComponent getAkacomp() {
		return akacomp;
	}

	public AOComponent getAocomp() {
		return aocomp;
	}

	public PlayerAKAComponent getSakacomp() {
		return sakacomp;
	}

	public PlayerAOComponent getSaocomp() {
		return saocomp;
	}

	public AKAWarningFoulComponent getAkawarningfoulcomp() {
		return akawarningfoulcomp;
	}

	public AOWarningFoulComponent getAowarningfoulcomp() {
		return aowarningfoulcomp;
	}

	/**
	 * Read from the score component, which holds the points.
	 */
	public int getAkaPoints() {
		return akacomp.getPoints();
	}

	public int getAoPoints() {
		return aocomp.getPoints();
	}

	public JLabel getAka() {
		return aka;
	}

	public JLabel getAo() {
		return ao;
	}

	public String getAkastr() {
		return akastr;
	}

	public String getAostr() {
		return aostr;
	}

	public int getAkanr() {
		return akanr;
	}

	public void setAkanr(int akanr) {
		this.akanr = akanr;
	}

	public int getAonr() {
		return aonr;
	}

	public void setAonr(int aonr) {
		this.aonr = aonr;
	}

	public String getMatchid() {
		return matchid;
	}

	public void setMatchid(String matchid) {
		this.matchid = matchid;
	}
}
