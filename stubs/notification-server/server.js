// Stand-in for the app's notification server, which is not part of this project: socket.io 4 (with allowEIO3
// for the app's 1.0.2 client) on path /vonews, on 127.0.0.1 only. Settings: PORT (0 takes a free port) and API_KEY.
// A connection whose apikey query differs from API_KEY is refused at the handshake. A client's "notification"
// emit subscribes it; a POST of a JSON object to /notify sends that object as a "notification" event to every
// subscribed client.
const http = require('http');
const { Server } = require('socket.io');

const apiKey = process.env.API_KEY || '';
const subscribers = new Set();

const server = http.createServer((req, res) => {
  if (req.method !== 'POST' || req.url !== '/notify') {
    res.writeHead(404).end();
    return;
  }
  let body = '';
  req.on('data', (chunk) => { body += chunk; });
  req.on('end', () => {
    let notification;
    try {
      notification = JSON.parse(body);
    } catch (e) {
      notification = null;
    }
    if (notification === null || typeof notification !== 'object' || Array.isArray(notification)) {
      res.writeHead(400).end('a JSON object is expected\n');
      return;
    }
    subscribers.forEach((socket) => socket.emit('notification', notification));
    res.writeHead(200).end(`sent to ${subscribers.size}\n`);
  });
});

const io = new Server(server, {
  path: '/vonews',
  allowEIO3: true,
  allowRequest: (req, callback) =>
    callback(null, new URL(req.url, 'http://localhost').searchParams.get('apikey') === apiKey),
});
io.on('connection', (socket) => {
  socket.on('notification', () => subscribers.add(socket));
  socket.on('disconnect', () => subscribers.delete(socket));
});

server.listen(Number(process.env.PORT || 3000), '127.0.0.1', () => {
  console.log(`listening on ${server.address().port}`);
});
