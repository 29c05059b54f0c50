/*
 * Runs a background listener for the two-player exchange. opensocket starts a thread that accepts
 * TCP connections on port 8080 one at a time, and Game.stage decides how each connection's data is
 * read. In stage 2 a line becomes Host.ipAddress. In stage 3 the enemy board is read and the stage
 * moves to 4, and in stage 4 a turn line is read and the stage moves to 5. In stage 5 each
 * received board updates the local creatures, the enemy movement grid and the end-of-game checks,
 * which may move the stage to 6. All results go into static fields of Battle, Host and Game that
 * the render thread also uses. controllomonk decides a loss when the monk's neighbouring cells are
 * all marked "movement".
 */
package handlers;

import board.Entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.ServerSocket;
import com.badlogic.gdx.net.ServerSocketHints;
import com.badlogic.gdx.net.Socket;
import com.pririnor.ritual.game.Game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import states.Battle;
import states.Host;

public class Server {

	public static void opensocket(){
		// Set before the thread starts, so a caller sees it as soon as this returns.
		Game.serveropened=true;
		new Thread(new Runnable() {

			public void run() {

				// Create a socket
				ServerSocketHints serverSocketHint = new ServerSocketHints();
				// 0 means no timeout. Probably not the greatest idea in
				// production!
				serverSocketHint.acceptTimeout = 0;

				// Create the socket server using TCP protocol and listening on
				// 8080
				// Only one app can listen to a port at a time, keep in mind
				final ServerSocket serverSocket = Gdx.net.newServerSocket(Net.Protocol.TCP, 8080, serverSocketHint);
			
				
					// Loop forever

					while (true) {
						 //Accept a incoming connection
						Socket socket = serverSocket.accept(null);

						// Create a BufferedReader to read the incoming message
						BufferedReader buffer = new BufferedReader(new InputStreamReader(socket.getInputStream()));
						System.out.println("received");
				
						
						
						
						try {
							
							
						
						/*
						 * A seconda di quanto è impostato lo stage, il server si ascolterà diverse cose
						 */
						
							if(Game.stage==2){
								
							String textreceived = buffer.readLine();
							Host.ipAddress=textreceived;
							System.out.println("in host "+textreceived);
							Host.readytogo=true;
				
								
							
							}
							if(Game.stage==3){
								ObjectInputStream in = openBoardStream(socket.getInputStream());
								// The filtered stream only lets String arrays through; any other
								// payload throws InvalidClassException, which is an IOException
								// and is caught below, closing the connection.
								Battle.enemy = (String[][]) in.readObject();
								
								System.out.println("mandato deck");
								
								Battle.giratavoloenemy();
								
								// Computed only while still zero, summing the points of every cell
								// that is not "vuoto" across Battle.width by Battle.height.
								if(Battle.maxpoints==0){
									
									for(int i=0;i<Battle.width;i++){
							
										for(int j=0;j<Battle.height;j++){
								
											if(!Battle.enemy[i][j].equals("vuoto")){
								
												Battle.maxpoints+=Entities.returnpointsformonsters(Battle.enemy[i][j]);	
									
												}
									
												}
									
											}
								}
							
								// Raised only after enemy and maxpoints are written.
								Battle.aggiornatastiera=true;
								
								// The next connection is then read as the turn line.
								Game.stage=4;
									
								socket.dispose();
						
								
							}
							// one stage a connection: the stage set here waits for the next message
							else if(Game.stage==4){
								
								String textreceived = buffer.readLine();
								Battle.turn=textreceived;
								
								System.out.println("turn? "+ textreceived);
								
								Game.stage=5;
								
							}
							
							
								else if(Game.stage==5){
									ObjectInputStream in = openBoardStream(socket.getInputStream());
									
									// Each received board flips the turn between "myturn" and
									// "none"; any other value is left unchanged.
									if(Battle.turn.equals("myturn")){
										
										
										
										Battle.turn="none";
										
									}else if(Battle.turn.equals("none")){
										
										Battle.turn="myturn";
									}
									Battle.enemy = (String[][]) in.readObject();
									
									System.out.println("mandato deck");
									
									Battle.giratavoloenemy();
									
									// Both loop bounds use enemy.length, so the board is taken to
									// be square.
									for(int i=0;i<Battle.enemy.length;i++){
										
										for(int j=0;j<Battle.enemy.length;j++){
											
											if(!Battle.enemy[i][j].equals("vuoto") && !Battle.creatures[i][j].equals("vuoto")){
												
												// A local creature on a cell the enemy now occupies
												// is removed.
												Battle.creatures[i][j]="vuoto";
												
												
											}
											
										}
										
										
									}
									// After returnmoveforserver runs for a cell, an occupied enemy
									// cell is itself marked "movement" too.
									for(int i=0;i<Battle.enemy.length;i++){
										
										for(int j=0;j<Battle.enemy.length;j++){
											
											Entities.returnmoveforserver(Battle.enemiesmovement, Battle.enemy[i][j], i, j);
											if (!Battle.enemy[i][j].equals("vuoto")) {

												Battle.enemiesmovement[i][j] = "movement";
											}
							
										}
										
									}
									
									// Stays (0,0) if no "m_monk" is found; if there are several,
									// the last one scanned wins.
									int xmonk=0;
									int ymonk=0;
									for(int i=0;i<Battle.enemy.length;i++){
										
										for(int j=0;j<Battle.enemy.length;j++){
											
											if(Battle.creatures[i][j].equals("m_monk")){
												xmonk=i;
												ymonk=j;
											}
											
										}
										
										
									}
									// The creature check runs second, so when both calls return 1,
									// lose is still set.
									if(Battle.controlloamountofnonvuotoingivenarray(Battle.enemy)==1){
										Game.stage=6;
									}
									if(Battle.controlloamountofnonvuotoingivenarray(Battle.creatures)==1){
										
										Battle.lose=true;
										Game.stage=6;
									}
									
									
									
								
									// Runs after the count checks and can also set lose and stage
									// 6.
									controllomonk(xmonk,ymonk,0,0);
									
									// Grows by one for every board received in stage 5.
									Battle.energy++;
									
									Battle.aggiornatastiera=true;
									
									socket.dispose();
									
									
									
									
								}
							
							
						} catch (IOException e) {
							// ignored

						} catch (ClassNotFoundException e) {
							// ignored

						} finally {
							// Disposes every connection, including those from stages 2 and 4,
							// which are not disposed inside the branches.
							socket.dispose();
						}
						
					}
			
					
					
			}
		}).start(); // Don't forget to start the Thread!
	}
	
	/**
	 * Counts the monk's distinct neighbour cells marked "movement" in enemiesmovement and sets
	 * lose and stage 6 once the count reaches the number of real neighbours: 3 in a corner, 5 on
	 * an edge, 8 inside an 8 by 8 board. The casellemassime argument is always overwritten, while
	 * caselle is a starting count. For the monk at (0,3), the edge gives 5. The clamped offsets
	 * x-1 fold back onto (0,2), (0,3) and (0,4); the own cell is pre-marked and the repeats are
	 * already marked, so each real cell counts once, and five "movement" cells give 5 >= 5.
	 */
	public static void controllomonk(int x,int y,int caselle, int casellemassime){
	
	if((x>=1 && x<=6) && (y==7 || y==0)){
		
		casellemassime=5;
		
	}else if((y>=1 && y<=6) && (x==7 || x==0)){
		
		casellemassime=5;
		
	}
	else if((y==0 && x==0) || (y==7 && x==7) || (y==0 && x==7) || (y==7 && x==0)){
		
		casellemassime=3;
	}
	else{
		casellemassime=8;
	}
	
	// Every cell starts as "no" and turns "si" once counted, which is what stops clamped
	// duplicates from being counted twice.
	String[][] cellecontrollate = new String[Battle.width][Battle.height];
	
	for(int i=0;i<cellecontrollate.length;i++){
		
		for(int j=0;j<cellecontrollate.length;j++){
			
			
			cellecontrollate[i][j]="no";
			
		}
		
	}
	// the monk's own cell, where a clamped offset lands on an edge, is no neighbour
	cellecontrollate[x][y]="si";
	
	
	if (Battle.enemiesmovement[clamp(x + 1)][clamp(y + 1)].equals("movement") && cellecontrollate[clamp(x + 1)][clamp(y + 1)].equals("no")) {
		caselle++;
		cellecontrollate[clamp(x + 1)][clamp(y + 1)]="si";

	}

	if (Battle.enemiesmovement[clamp(x + 1)][clamp(y)].equals("movement") && cellecontrollate[clamp(x + 1)][clamp(y)].equals("no")) {
		caselle++;
		cellecontrollate[clamp(x + 1)][clamp(y)]="si";

	}

	if (Battle.enemiesmovement[clamp(x + 1)][clamp(y - 1)].equals("movement") && cellecontrollate[clamp(x + 1)][clamp(y - 1)].equals("no")) {
		caselle++;
		cellecontrollate[clamp(x + 1)][clamp(y - 1)]="si";

	}

	if (Battle.enemiesmovement[clamp(x)][clamp(y - 1)].equals("movement") && cellecontrollate[clamp(x)][clamp(y - 1)].equals("no")) {
		caselle++;
		cellecontrollate[clamp(x)][clamp(y - 1)]="si";

	}

	if (Battle.enemiesmovement[clamp(x - 1)][clamp(y - 1)].equals("movement") && cellecontrollate[clamp(x - 1)][clamp(y - 1)].equals("no")) {
		caselle++;
		cellecontrollate[clamp(x - 1)][clamp(y - 1)]="si";

	}
	if (Battle.enemiesmovement[clamp(x - 1)][clamp(y )].equals("movement") && cellecontrollate[clamp(x - 1)][clamp(y)].equals("no")) {
		
		caselle++;
		cellecontrollate[clamp(x - 1)][clamp(y)]="si";

	}
	if (Battle.enemiesmovement[clamp(x - 1)][clamp(y + 1)].equals("movement") && cellecontrollate[clamp(x - 1)][clamp(y + 1)].equals("no")) {
		caselle++;
		cellecontrollate[clamp(x - 1)][clamp(y + 1)]="si";

	}
	if (Battle.enemiesmovement[clamp(x)][clamp(y + 1)].equals("movement") && cellecontrollate[clamp(x )][clamp(y + 1)].equals("no")) {
		caselle++;
		cellecontrollate[clamp(x )][clamp(y + 1)]="si";

	}
		
	if(caselle>=casellemassime){
		
		System.out.println("hai perso");
		Battle.lose = true;
		Game.stage=6;
	}
	}
	
	 // reads a board (String[][]) and accepts only the string array classes it is made of
	 private static ObjectInputStream openBoardStream(InputStream input) throws IOException {
	        return new ObjectInputStream(input) {
	            @Override
	            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
	                String name = desc.getName();
	                // The check runs before any class is resolved, so a foreign class name aborts
	                // reading before an instance of it is built.
	                if (!name.equals("[[Ljava.lang.String;") && !name.equals("[Ljava.lang.String;")
	                        && !name.equals("java.lang.String")) {
	                    throw new InvalidClassException(name, "unexpected class in board data");
	                }
	                return super.resolveClass(desc);
	            }
	        };
	    }

	 // clamps a board coordinate to the 0..7 range
	 private static int clamp(int n) {
	        // For example clamp(-1) is 0 and clamp(8) is 7, so at x = 0 the offset x - 1 reads
	        // column 0 again.
	        if (n < 0) n = 0;
	        else if (n > 7) n = 7;
	        return n;
	    }
}
